/*
 * Exposes a recipe list file through RecipeFileList by delegating to a RecipeFileParser. load()
 * turns the parser's OfaException into an OptionalFileException with code 11, while the name and
 * path lists pass through unchanged.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.RecipeFileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recipe.RecipeFileParser;

/**
 * レシピファイル用クラス<br>
 * RecipeFileParserのWrapperクラス
 */
public class RecipeFile implements RecipeFileList {
    /* パーサー */
    private RecipeFileParser mRecipeFileParser;

    /**
     * コンストラクタ<br>
     * 
     * @param recipeFile
     */
    public RecipeFile(File recipeFile) {
        // The parser comes from an overridable method called in the constructor, so an override
        // runs before any field of a subclass has been set.
        mRecipeFileParser = createRecipeFileParser(recipeFile);
    }

    /**
     * Protected so that a subclass can supply a different RecipeFileParser.
     */
    protected RecipeFileParser createRecipeFileParser(File recipeFile) {
        return new RecipeFileParser(recipeFile);
    }

    public void load() throws OptionalFileException {
        try {
            mRecipeFileParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 11);
        }
    }

    /**
     * レシピファイル名リスト取得
     */
    public String[] getRecipeFileNameList() {
        return mRecipeFileParser.getRecipeFileNameList();
    }

    /**
     * レシピファイルパスリスト取得
     */
    public String[] getRecipePathList() {
        return mRecipeFileParser.getRecipePathList();
    }
}
