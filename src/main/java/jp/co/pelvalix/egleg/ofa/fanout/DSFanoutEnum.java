/*
 * Groups three string-backed enums for edge position, plate side and interpolation mode; each
 * constant carries the text form the model classes store, and getEnum reverses that mapping by a
 * linear search over values().
 */
package jp.co.pelvalix.egleg.ofa.fanout;

public class DSFanoutEnum {
	/**
	 * 位置情報の列挙型(上，左，下，右）
	 *
	 */
	public enum  enumPosition{
		TOP("Top"),
		LEFT("Left"),
		BOTTOM("Bottom"),
		RIGHT("Right");

		private String value;
		private enumPosition(String value){
			this.value = value;
		}
		public String getValue(){
			return this.value;
		}

		/**
		 * Matching is exact and case-sensitive, so "top" finds nothing; an unknown or null string
		 * returns null without throwing, because equals is called on the constant's non-null
		 * value.
		 */
		public static enumPosition getEnum(String val) {
			for (enumPosition mode : values()){
				if (mode.getValue().equals(val)){
					return mode;
				}
			}
			return null;
		}
	}

	/**
	 * 面の列挙型(表面，裏面）
	 *
	 */
	public enum enumSideType {
		FRONT("Front"),
		BACK("Back");

		private String value;
		private enumSideType(String value){
			this.value = value;
		}
		public String getValue(){
			return this.value;
		}

		public static enumSideType getEnum(String val) {
			for (enumSideType mode : values()){
				if (mode.getValue().equals(val)){
					return mode;
				}
			}
			return null;
		}
	}

	/**
	 * 補正モードの列挙型(曲線，線形）
	 *
	 */
	public enum enumInterpolationType {
		CURVE("Curve"),
		LINEAR("Linear");

		private String value;
		private enumInterpolationType(String value){
			this.value = value;
		}
		public String getValue(){
			return this.value;
		}

		public static enumInterpolationType getEnum(String val) {
			for (enumInterpolationType mode : values()){
				if (mode.getValue().equals(val)){
					return mode;
				}
			}
			return null;
		}

	}
}
