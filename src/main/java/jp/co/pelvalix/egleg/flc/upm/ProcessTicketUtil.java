/*
 * Fills a TicketProcess supplied by the caller with process parameters read from a JDF ticket. The
 * ticket is given either as a ticket file opened through a RecipeOpener or as a RecipeTikcet. Both
 * overloads check their arguments, take the JDFRoot from the recipe, and call loadParamsSuper with
 * that root and with a JdfProcess wrapping the same root. The instance passed in is the one
 * returned.
 */
package jp.co.pelvalix.egleg.flc.upm;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * JDFからProcessパラメータを抜き出す
 */
public class ProcessTicketUtil {

    /**
     * JDF→TicketProcess
     * @param inTicketProcess
     * @param inRecipeOpener
     * @param inTicket
     * @return
     * @throws IOException
     */
    public static TicketProcess JdfTicketToTicketProcess(TicketProcess inTicketProcess, RecipeOpener inRecipeOpener, File inTicket) throws IOException {
        // The ticket is checked before the TicketProcess, so when both are null the message names
        // the ticket. inRecipeOpener is not checked, and an IOException from openRecipe goes to
        // the caller.
        if (inTicket == null) {
            throw new IllegalArgumentException("Ticket file is null.");
        }
        if (inTicketProcess == null) {
            throw new IllegalArgumentException("TicketProcess is null.");
        }

        // RecipeからJDFRootを取得して、TicketProcessクラスに取得処理を渡す。
        JDFRoot root = inRecipeOpener.openRecipe(inTicket).getRootNode();
        inTicketProcess.loadParamsSuper(root, new JdfProcess(root));

        return inTicketProcess;
    }

    /**
     * JDF→TicketProcess
     * @param inTicketProcess
     * @param inTicket
     * @return
     * @throws IOException
     */
    public static TicketProcess JdfTicketToTicketProcess(TicketProcess inTicketProcess, RecipeTikcet inTicket) throws IOException {
        if (inTicket == null) {
            throw new IllegalArgumentException("Ticket file is null.");
        }
        // UtilityProcess.getTicketProcess passes createTicketProcess() here, and its default
        // returns null. Unless a subclass overrides it, this check throws
        // IllegalArgumentException.
        if (inTicketProcess == null) {
            throw new IllegalArgumentException("TicketProcess is null.");
        }

        // RecipeからJDFRootを取得して、TicketProcessクラスに取得処理を渡す。
        JDFRoot root = inTicket.getRecipeRoot().getRootNode();
        inTicketProcess.loadParamsSuper(root, new JdfProcess(root));

        return inTicketProcess;
    }
}
