/*
 * Wraps a Classifier element and builds ParameterFile and nested Classifier wrappers from its
 * children. spread2 fills para from this element's ParameterFile children. spread3 fills cla and
 * gives each nested Classifier its own para, one level deep only. Both arrays are null until the
 * matching spread method runs, and the getters return the arrays themselves.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;

/**
 *
 * Classifierクラス
 *
 */
public final class Classifier extends ParameterFileList{
	ParameterFile[] para;
	Classifier[] cla;

	Classifier(KElement key){
		super(key);
	}


	void spread2(KElement key){
		// The array is sized by the count of all child elements, not only ParameterFile ones, and
		// filling stops at the first missing ParameterFile. So with 3 children of which 2 are
		// ParameterFile, slots 0 and 1 are set and slot 2 stays null.
		para = new ParameterFile[key.NumChildElements()];
		int count = 0;
		for(; count < key.NumChildElements(); count++){
			if(null == key.GetElement("ParameterFile",
										 "",
										 count)){
				break;
			}
			KElement key2 = key.GetElement("ParameterFile",
											"",
											count);
			para[count] = new ParameterFile(key2);
		}
	}

	void spread3(KElement key){
		cla = new Classifier[key.NumChildElements()];
		int count = 0;
		for(; count < key.NumChildElements(); count++){
			if(null == key.GetElement("Classifier",
										 "",
										 count)){
				break;
			}
			KElement key2 = key.GetElement("Classifier",
											"",
											count);
			cla[count] = new Classifier(key2);

			// Each Classifier keeps its own ParameterFiles in its own para.
			cla[count].para = new ParameterFile[key2.NumChildElements()];
			int count2 = 0;
			for(; count2 < key2.NumChildElements(); count2++){
				if(null == key2.GetElement("ParameterFile",
										 	"",
										 	count2))
				{
					break;
				}
				KElement key3 = key2.GetElement("ParameterFile",
												"",
												count2);
				cla[count].para[count2] = new ParameterFile(key3);
			}
		}
	}


	/**
	 * ParameterFileを返す.
	 * @return para ParameterFile
	 */
	public ParameterFile[] getParameterFile(){
		return para;
	}

	/**
	 * Classifierを返す。
	 * @return Classifier
	 */
	public Classifier[] getClassifier(){
		return cla;
	}


	/**
	 * ClassTypeを返す。
	 * @return ClassType
	 */
	public String getClassType(){
		return element.GetAttribute("ClassType");
	}

	/**
	 * ClassNameを返す。
	 * @return ClassName
	 */
	public String getClassName(){
		return element.GetAttribute("ClassName");
	}



}
