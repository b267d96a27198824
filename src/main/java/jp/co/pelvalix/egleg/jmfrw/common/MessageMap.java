/*
 * Turns a JMF message family and type string into a concrete Message object, found by class name
 * and created by reflection. The constructor builds one type-to-class-name map per family (Query,
 * Command, Response, Acknowledge, Signal). It then builds a search map keyed by the family strings
 * from JMFUtility. getMappedMessage walks that search map in two steps, first family and then
 * type, and instantiates the class it finds. getInstance creates one shared instance lazily, and
 * after construction the maps are only read. A lookup miss, or one of the checked reflection
 * failures caught below, yields null instead of an exception, so callers must check the result for
 * null.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

import com.heidelberg.JDFLib.jmf.JDFMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * メッセージとクラスのマッピングを提供するクラス
 */
public class MessageMap {

    /** デフォルトのクラスパッケージ名(jmfrw) */
    private static final String PACKAGE_JMFRW = "jp.co.pelvalix.egleg.jmfrw";

    /** PageProof用のJMFクラスパッケージ名 */
    private static final String PACKAGE_JMFRW_EQ = "jp.co.pelvalix.equios.form.jmfrw";

    /** 自身のインスタンス */
    private static MessageMap s_messageMap = null;

    /** Query BusinessObject Map */
    private Map mQueryMap;

    /** Command BusinessObject Map */
    private Map mCommandMap;

    /** Response BusinessObject Map */
    private Map mResponseMap;

    /** Acknowledge BusinessObject Map */
    private Map mAcknowledgeMap;

    /** Signal BusinessObject Map */
    private Map mSignalMap;

    /** 検索対象Map */
    private Map mSearchTargetMap;

    /**
     * コンストラクタ
     */
    MessageMap() {
        // Builds the five family maps first. Each make method is protected, so a subclass override
        // runs here, inside this superclass constructor. At that point no field declared in the
        // subclass has been initialised yet, so an override must not depend on one.
        mQueryMap = makeQueryMap();
        mCommandMap = makeCommandMap();
        mResponseMap = makeResponseMap();
        mAcknowledgeMap = makeAcknowledgeMap();
        mSignalMap = makeSignalMap();

        // Must come after the five assignments above. makeSearchTargetMap reads those fields and
        // skips any that is still null. If it ran earlier, the search map would stay empty and
        // every getMappedMessage call would return null.
        mSearchTargetMap = makeSearchTargetMap();
    }

    /**
     * MessageMapのインスタンスを取得する。
     *
     * @return MessageMap
     */
    public static synchronized MessageMap getInstance() {
        // Lazy creation under the class lock. Because the static method is synchronized,
        // concurrent first callers see a single instance. The constructor is package-private, so
        // code in this package can still create separate instances that do not share these maps.
        if (null == s_messageMap) {
            s_messageMap = new MessageMap();
        }
        return s_messageMap;
    }

    /**
     * ResponseのMessageオブジェクトを生成して返す。
     *
     * @param messageThat メッセージのType
     * @return ResponseのMessageオブジェクトかnull
     */
    public Message getMappedResponse(final String messageThat) {
        // Fixes the family to the Response string from JMFUtility. A type name that is also a
        // Command type then selects the reply class. For example, "HoldQueue" gives a new
        // ResponseHoldQueue from the jmfrw response package, not CommandHoldQueue.
        return getMappedMessage(JMFUtility.getFamilyResponse(), messageThat);
    }

    /**
     * AcknowledgeのMessageオブジェクトを生成して返す。
     *
     * @param messageThat メッセージのType
     * @return AcknowledgeのMessageオブジェクトかnull
     */
    public Message getMappedAcknowledge(final String messageThat) {
        // Same lookup in the Acknowledge family. makeAcknowledgeMap as defined here puts no
        // entries, so this returns null for every type unless a subclass override adds mappings.
        return getMappedMessage(JMFUtility.getFamilyAcknowledge(), messageThat);
    }

    /**
     * JMFMessageに対応するMessageオブジェクトを返す。
     *
     * @param messageThat 取得するメッセージに対応するJMFMessage
     * @return 対応したJDFMessageがあれば対応するEGrowLeg JMFMessage,存在しなければnull
     */
    public Message getMappedMessage(final JDFMessage messageThat) {
        // A null message returns null, the same result as an unmapped family/type pair, so callers
        // handle both cases with one null check.
        if (null == messageThat) {
            return null;
        }
        // The family object's toString text must equal one of the JMFUtility family strings used
        // as keys in mSearchTargetMap. Any other text finds no type map and yields null at the
        // first lookup step.
        return getMappedMessage(messageThat.GetFamily().toString(),
                messageThat.GetType());
    }

    /**
     * Familyとtypeに対応するMessageオブジェクトを返す。
     *
     * @param messageFamily Family
     * @param messageType   Type
     * @return 対応したMessageオブジェクトがあれば対応するEGrowLeg Message,存在しなければnull
     */
    public Message getMappedMessage(final String messageFamily,
            final String messageType) {
        // Either part missing means there is no key to look up. Returning null here also keeps
        // null keys out of the two HashMap lookups below.
        if (null == messageFamily || null == messageType) {
            return null;
        }
        // First step: family string to that family's type map. Example: the Command family string
        // from JMFUtility selects mCommandMap.
        Map flatMap = (Map) mSearchTargetMap.get(messageFamily);
        if (null == flatMap) {
            return null;
        }
        // Second step: type string to fully qualified class name. Continuing the example, type
        // "HoldQueue" gives "jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueue". Namespaced
        // types must arrive with the same scr prefix and colon that the make methods put in front
        // of the local name.
        String cName = (String) flatMap.get(messageType);
        if (null == cName) {
            return null;
        }
        Class cClass;
        Message cObj = null;
        try {
            // Class.forName(String) loads through the class loader that defined MessageMap, so
            // every mapped class must be visible to that loader. A name registered here but not
            // present at run time returns null, which callers cannot tell apart from an unmapped
            // type.
            cClass = Class.forName(cName);
        } catch (ClassNotFoundException cfe) {
            return null;
        }

        try {
            // Class.newInstance needs an accessible no-argument constructor. An abstract class or
            // interface raises InstantiationException, and an inaccessible constructor raises
            // IllegalAccessException; both become null. Each call creates a new object, so callers
            // never share a Message returned from here.
            cObj = (Message) cClass.newInstance();
        } catch (InstantiationException ins) {
            cObj = null;
        } catch (IllegalAccessException ille) {
            cObj = null;
        }
        return cObj;
    }

    /**
     *
     * Acknowledgeのマッピングをおこなう。
     *
     * @return Acknowledgeのタイプ名から具象クラスをMAPして返す。
     */
    protected Map makeAcknowledgeMap() {
        // Returns a map with no entries. The Acknowledge family is still registered in the search
        // map, so lookups get past the family step and then return null at the type step.
        String baseClassName = PACKAGE_JMFRW.concat(".acknowledge");
        Map resultMap = new HashMap();

        // 以降マッピング追加

        return resultMap;
    }

    /**
     *
     * Commandのマッピングをおこなう。 Typeにネームスペースプレフィックスのcontentをもつものはscr:*と表現
     *
     * @return Commandのタイプ名から具象クラスをMAPして返す。
     */
    protected Map makeCommandMap() {
        // Most entries here use the egleg jmfrw command package. baseClassNameEq points to the
        // equios form command package, which the PageProof group further down uses.
        String baseClassName = PACKAGE_JMFRW.concat(".command");
        String baseClassNameEq = PACKAGE_JMFRW_EQ.concat(".command");
        // Keys are message type strings and values are fully qualified class-name strings that
        // getMappedMessage reads back. If a key were put twice, HashMap.put would keep only the
        // later class name.
        Map resultMap = new HashMap();

        // 以降マッピング追加
        resultMap.put("AbortQueueEntry", baseClassName
                .concat(".CommandAbortQueueEntry"));
        resultMap.put("HoldQueue", baseClassName.concat(".CommandHoldQueue"));
        resultMap.put("HoldQueueEntry", baseClassName
                .concat(".CommandHoldQueueEntry"));
        resultMap.put("RemoveQueueEntry", baseClassName
                .concat(".CommandRemoveQueueEntry"));
        resultMap
                .put("ResumeQueue", baseClassName.concat(".CommandResumeQueue"));
        resultMap.put("ResumeQueueEntry", baseClassName
                .concat(".CommandResumeQueueEntry"));
        // This key and the next both map to CommandResource, so either type string creates the
        // same class.
        resultMap.put("Resurce", baseClassName.concat(".CommandResource"));
        resultMap.put("Resource", baseClassName.concat(".CommandResource"));
        resultMap.put("SetQueueEntryPosition", baseClassName
                .concat(".CommandSetQueueEntryPosition"));
        resultMap.put("SetQueueEntryPriority", baseClassName
                .concat(".CommandSetQueueEntryPriority"));
        resultMap.put("SubmitQueueEntry", baseClassName
                .concat(".CommandSubmitQueueEntry"));

        // Equios独自
        resultMap
                .put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "CheckRegisteredFiles", baseClassName
                        .concat(".CommandScrCheckRegisteredFiles"));
        // Namespaced types are keyed as the scr prefix from JMFUtility, then a colon, then the
        // local name, e.g. prefix + ":" + "ChooseEventOption". An incoming type string without
        // that exact prefix finds no entry.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ChooseEventOption", baseClassName
                .concat(".CommandScrChooseEventOption"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "CleanupQueueEntry", baseClassName
                .concat(".CommandScrCleanupQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ExportQueueEntry", baseClassName
                .concat(".CommandScrExportQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "HoldQueueEntryPart", baseClassName
                .concat(".CommandScrHoldQueueEntryPart"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ImportQueueEntry", baseClassName
                .concat(".CommandScrImportQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "LockQueueEntry", baseClassName
                .concat(".CommandScrLockQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ApproveProgress", baseClassName
                .concat(".CommandScrApproveProgress"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "RedoTask",
                baseClassName.concat(".CommandScrRedoTask"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "RemoveLinkItem",
                baseClassName.concat(".CommandScrRemoveLinkItem"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "ReplaceDocument",
                baseClassName.concat(".CommandScrReplaceDocument"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ResumeQueueEntryPart", baseClassName
                .concat(".CommandScrResumeQueueEntryPart"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "SetDocumentPart",
                baseClassName.concat(".CommandScrSetDocumentPart"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "StopQueueEntry",
                baseClassName.concat(".CommandScrStopQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SubmitRegisteredFiles", baseClassName
                .concat(".CommandScrSubmitRegisteredFiles"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "UnLockQueueEntry",
                baseClassName.concat(".CommandScrUnLockQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "SetDocumentColors",
                baseClassName.concat(".CommandScrSetDocumentColors"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "ClearErrorEvents",
                baseClassName.concat(".CommandScrClearErrorEvents"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SearchFolders",
                baseClassName.concat(".CommandScrSearchFolders"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "CancelSearchFolders",
                baseClassName.concat(".CommandScrCancelSearchFolders"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SubmitEvent",
                baseClassName.concat(".CommandScrSubmitEvent"));


        // PageProof用の各種Message登録

        resultMap.put("PrepareSpotInfo", baseClassNameEq
                .concat(".CommandPrepareSpotInfo"));
        // The PageProof entries from here on use baseClassNameEq, so their classes come from the
        // equios form command package. Unprefixed entries such as CreatePageImage match the bare
        // type name as it arrives.
        resultMap.put("CreatePageImage", baseClassNameEq
                .concat(".CommandCreatePageImage"));
        resultMap.put("RegisterICCProfile", baseClassNameEq
                .concat(".CommandRegisterICCProfile"));
        resultMap.put("RegisterSpotProfile", baseClassNameEq
                .concat(".CommandRegisterSpotProfile"));

        resultMap.put("TestPagePrint", baseClassNameEq
                .concat(".CommandTestPagePrint"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':'
                + "ShootPageTicket", baseClassNameEq
                .concat(".CommandScrShootPageTicket"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':'
                + "ShootOutputTicket", baseClassNameEq
                .concat(".CommandScrShootOutputTicket"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CopyJob",
                baseClassNameEq.concat(".CommandScrCopyJob"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RemoveContent",
                baseClassNameEq.concat(".CommandScrRemoveContent"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "ResultReport",
                baseClassNameEq.concat(".CommandScrResultReport"));


        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "PostPress",
                baseClassNameEq.concat(".CommandScrPostPress"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "PublishJobId",
                baseClassNameEq.concat(".CommandScrPublishJobId"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "ApprovePages",
                baseClassNameEq.concat(".CommandScrApprovePages"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CreateCoopJob",
                baseClassNameEq.concat(".CommandScrCreateCoopJob"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RegisterContents",
                baseClassNameEq.concat(".CommandScrRegisterContents"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "FindProcessingPDF",
                baseClassNameEq.concat(".CommandScrFindProcessingPDF"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RegisterVersioningPlan",
                baseClassNameEq.concat(".CommandScrRegisterVersioningPlan"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RetryJmfExecute",
                baseClassNameEq.concat(".CommandScrRetryJmfExecute"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "SendResult",
                baseClassNameEq.concat(".CommandScrSendResult"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "UpdateProcessProgress",
                baseClassNameEq.concat(".CommandScrUpdateProcessProgress"));

        // Although this entry sits among the PageProof entries, it and the Disconnect entry below
        // use baseClassName. Their classes therefore come from the egleg command package, not the
        // equios one.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "ConnectAsRemoteProcessor",
                baseClassName.concat(".CommandScrConnectAsRemoteProcessor"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "DisconnectAsRemoteProcessor",
                baseClassName.concat(".CommandScrDisconnectAsRemoteProcessor"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "BarCodeService",
                baseClassNameEq.concat(".CommandScrBarCodeService"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SynchronizeQueueEntryStatus",
                baseClassNameEq.concat(".CommandScrSynchronizeQueueEntryStatus"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "OptimizeJob",
                baseClassNameEq.concat(".CommandScrOptimizeJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "BackupJob",
                baseClassNameEq.concat(".CommandScrBackupJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RestoreJob",
                baseClassNameEq.concat(".CommandScrRestoreJob"));

        // The key carries the scr prefix, but the class simple name has no Scr part:
        // CommandPDFAccService. The Response map follows the same pattern.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "PDFAccService",
                baseClassNameEq.concat(".CommandPDFAccService"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RestoreLegacyJob",
                baseClassNameEq.concat(".CommandScrRestoreLegacyJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetPages",
                baseClassNameEq.concat(".CommandScrSetPages"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetApproval",
                baseClassNameEq.concat(".CommandScrSetApproval"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetProofStatus",
                baseClassNameEq.concat(".CommandScrSetProofStatus"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "CreateResultSummaryReport",
                baseClassNameEq.concat(".CommandScrCreateResultSummaryReport"));

        return resultMap;
    }

    /**
     *
     * Queryのマッピングをおこなう。 Typeにネームスペースプレフィックスのcontentをもつものはscr:*で表現
     *
     * @return Queryのタイプ名から具象クラスをMAPして返す。
     */
    protected Map makeQueryMap() {
        // Query classes come from the egleg query package by default. Resource and CreatedProof
        // use the equios form query package instead.
        String baseClassName = PACKAGE_JMFRW.concat(".query");
        String baseClassNameEq = PACKAGE_JMFRW_EQ.concat(".query");
        Map resultMap = new HashMap();

        // 以降マッピング追加
        resultMap.put("QueueStatus", baseClassName
                .concat(".QueryQueueStatus"));

        // Equios独自
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "DeviceResourceStatus", baseClassName
                .concat(".QueryScrDeviceResourceStatus"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "DeviceResourceStatusEx", baseClassName
                .concat(".QueryScrDeviceResourceStatusEx"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "EventDetails", baseClassName
                .concat(".QueryScrEventDetails"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "QueueEntryEvents", baseClassName
                .concat(".QueryScrQueueEntryEvents"));
        // KnownDevices is matched without a namespace prefix, unlike the scr query types around
        // it.
        resultMap.put("KnownDevices",
                baseClassName.concat(".QueryKnownDevices"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "TotalOutputLog", baseClassName
                .concat(".QueryScrTotalOutputLog"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "UserPermission", baseClassName
                .concat(".QueryScrUserPermission"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "KnownUsers", baseClassName
                .concat(".QueryScrKnownUsers"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "KnownOrderCode", baseClassName
                .concat(".QueryScrKnownOrderCode"));
        // Resource queries use the equios form query package. The Command and Response Resource
        // entries use the egleg packages.
        resultMap.put("Resource", baseClassNameEq
                .concat(".QueryResource"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CreatedProof",
                baseClassNameEq.concat(".QueryScrCreatedProof"));
        // DeviceStatus queries use the egleg query package. The Response map sends the same type
        // name to the equios response package, so the query and its reply come from different
        // packages.
        resultMap.put("DeviceStatus",
                baseClassName.concat(".QueryDeviceStatus"));
        // The key itself is "QueryLicense", so the incoming type string must contain that whole
        // word. A type of "License" finds no entry.
        resultMap.put("QueryLicense",
                baseClassName.concat(".QueryLicense"));

        return resultMap;
    }

    /**
     *
     * Responseのマッピングをおこなう。 Typeにネームスペースプレフィックスのcontentをもつものはscr:*で表現
     *
     * @return Responseのタイプ名から具象クラスをMAPして返す。
     */
    protected Map makeResponseMap() {
        // Response classes come from the egleg response package by default. The PageProof group
        // and DeviceStatus use the equios form response package through baseClassNameEq.
        String baseClassName = PACKAGE_JMFRW.concat(".response");
        String baseClassNameEq = PACKAGE_JMFRW_EQ.concat(".response");
        Map resultMap = new HashMap();

        // 以降マッピング追加
        resultMap.put("AbortQueueEntry", baseClassName
                .concat(".ResponseAbortQueueEntry"));
        resultMap.put("HoldQueue", baseClassName
                .concat(".ResponseHoldQueue"));
        resultMap.put("HoldQueueEntry", baseClassName
                .concat(".ResponseHoldQueueEntry"));
        // QueueStatus has a Response entry and a Query entry but no Command entry. Its reply is
        // resolved from this map, keyed by the same type string the query used.
        resultMap.put("QueueStatus", baseClassName
                .concat(".ResponseQueueStatus"));
        resultMap.put("RemoveQueueEntry", baseClassName
                .concat(".ResponseRemoveQueueEntry"));
        // As in makeCommandMap, this key and the next both map to ResponseResource, so either type
        // string creates the same class.
        resultMap.put("Resurce", baseClassName.concat(".ResponseResource"));
        resultMap.put("Resource", baseClassName.concat(".ResponseResource"));
        resultMap.put("ResumeQueue", baseClassName
                .concat(".ResponseResumeQueue"));
        resultMap.put("ResumeQueueEntry", baseClassName
                .concat(".ResponseResumeQueueEntry"));
        resultMap.put("SetQueueEntryPosition", baseClassName
                .concat(".ResponseSetQueueEntryPosition"));
        resultMap.put("SetQueueEntryPriority", baseClassName
                .concat(".ResponseSetQueueEntryPriority"));
        resultMap.put("SubmitQueueEntry", baseClassName
                .concat(".ResponseSubmitQueueEntry"));

        // 以降はEquios独自(linkItemなど)
        resultMap
                .put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "CheckRegisteredFiles", baseClassName
                        .concat(".ResponseScrCheckRegisteredFiles"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ChooseEventOption", baseClassName
                .concat(".ResponseScrChooseEventOption"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "CleanupQueueEntry", baseClassName
                .concat(".ResponseScrCleanupQueueEntry"));
        // Scr query types such as DeviceResourceStatus, EventDetails and QueueEntryEvents also
        // have Response entries in this map. Query and Response share the type key, and only the
        // family map chosen decides which class is created.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "DeviceResourceStatus", baseClassName
                .concat(".ResponseScrDeviceResourceStatus"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ExportQueueEntry", baseClassName
                .concat(".ResponseScrExportQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "HoldQueueEntryPart", baseClassName
                .concat(".ResponseScrHoldQueueEntryPart"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ImportQueueEntry", baseClassName
                .concat(".ResponseScrImportQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "LockQueueEntry", baseClassName
                .concat(".ResponseScrLockQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ApproveProgress", baseClassName
                .concat(".ResponseScrApproveProgress"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "RedoTask",
                baseClassName.concat(".ResponseScrRedoTask"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "RemoveLinkItem",
                baseClassName.concat(".ResponseScrRemoveLinkItem"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "ReplaceDocument",
                baseClassName.concat(".ResponseScrReplaceDocument"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "ResumeQueueEntryPart", baseClassName
                .concat(".ResponseScrResumeQueueEntryPart"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "SetDocumentColors",
                baseClassName.concat(".ResponseScrSetDocumentColors"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "StopQueueEntry",
                baseClassName.concat(".ResponseScrStopQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SubmitRegisteredFiles", baseClassName
                .concat(".ResponseScrSubmitRegisteredFiles"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "UnLockQueueEntry",
                baseClassName.concat(".ResponseScrUnLockQueueEntry"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "EventDetails", baseClassName
                .concat(".ResponseScrEventDetails"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "QueueEntryEvents", baseClassName
                .concat(".ResponseScrQueueEntryEvents"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "TotalOutputLog", baseClassName
                .concat(".ResponseScrTotalOutputLog"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "UserPermission", baseClassName
                .concat(".ResponseScrUserPermission"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "KnownUsers", baseClassName
                .concat(".ResponseScrKnownUsers"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"

               + "KnownOrderCode", baseClassName
               .concat(".ResponseScrKnownOrderCode"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                        + "ClearErrorEvents",
                baseClassName.concat(".ResponseScrClearErrorEvents"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SearchFolders",
                baseClassName.concat(".ResponseScrSearchFolders"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "CancelSearchFolders",
                baseClassName.concat(".ResponseScrCancelSearchFolders"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "SubmitEvent",
                baseClassName.concat(".ResponseScrSubmitEvent"));

        // PageProof用の各種Message登録
        resultMap.put("PrepareSpotInfo", baseClassNameEq
                .concat(".ResponsePrepareSpotInfo"));
        resultMap.put("CreatePageImage", baseClassNameEq
                .concat(".ResponseCreatePageImage"));
        resultMap.put("RegisterICCProfile", baseClassNameEq
                .concat(".ResponseRegisterICCProfile"));
        resultMap.put("RegisterSpotProfile", baseClassNameEq
                .concat(".ResponseRegisterSpotProfile"));

        resultMap.put("TestPagePrint", baseClassNameEq
                .concat(".ResponseTestPagePrint"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':'
                + "ShootPageTicket", baseClassNameEq
                .concat(".ResponseScrShootPageTicket"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':'
                + "ShootOutputTicket", baseClassNameEq
                .concat(".ResponseScrShootOutputTicket"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CopyJob",
                baseClassNameEq.concat(".ResponseScrCopyJob"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RemoveContent",
                baseClassNameEq.concat(".ResponseScrRemoveContent"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "ResultReport",
                baseClassNameEq.concat(".ResponseScrResultReport"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "PostPress",
                baseClassNameEq.concat(".ResponseScrPostPress"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "PublishJobId",
                baseClassNameEq.concat(".ResponseScrPublishJobId"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "ApprovePages",
                baseClassNameEq.concat(".ResponseScrApprovePages"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CreateCoopJob",
                baseClassNameEq.concat(".ResponseScrCreateCoopJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RegisterContents",
                baseClassNameEq.concat(".ResponseScrRegisterContents"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "FindProcessingPDF",
                baseClassNameEq.concat(".ResponseScrFindProcessingPDF"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RegisterVersioningPlan",
                baseClassNameEq.concat(".ResponseScrRegisterVersioningPlan"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RetryJmfExecute",
                baseClassNameEq.concat(".ResponseScrRetryJmfExeccute"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "SendResult",
                baseClassNameEq.concat(".ResponseScrSendResult"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"+ "UpdateProcessProgress",
                baseClassNameEq.concat(".ResponseScrUpdateProcessProgress"));

        // These two remote-processor entries use baseClassName, as in makeCommandMap, so their
        // classes come from the egleg response package even though they sit among the PageProof
        // entries.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"+ "ConnectAsRemoteProcessor",
                baseClassName.concat(".ResponseScrConnectAsRemoteProcessor"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"+ "DisconnectAsRemoteProcessor",
                baseClassName.concat(".ResponseScrDisconnectAsRemoteProcessor"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "BarCodeService",
                baseClassNameEq.concat(".ResponseScrBarCodeService"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "SynchronizeQueueEntryStatus",
                baseClassNameEq.concat(".ResponseScrSynchronizeQueueEntryStatus"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "OptimizeJob",
                baseClassNameEq.concat(".ResponseScrOptimizeJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "BackupJob",
                baseClassNameEq.concat(".ResponseScrBackupJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RestoreJob",
                baseClassNameEq.concat(".ResponseScrRestoreJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "PDFAccService",
                baseClassNameEq.concat(".ResponsePDFAccService"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "RestoreLegacyJob",
                baseClassNameEq.concat(".ResponseScrRestoreLegacyJob"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetPages",
                baseClassNameEq.concat(".ResponseScrSetPages"));

        // CreatedProof also appears in makeQueryMap. Both entries use the equios packages, so the
        // query and its response come from the same package family.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "CreatedProof",
                baseClassNameEq.concat(".ResponseScrCreatedProof"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetApproval",
                baseClassNameEq.concat(".ResponseScrSetApproval"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ':' + "SetProofStatus",
                baseClassNameEq.concat(".ResponseScrSetProofStatus"));

        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" + "CreateResultSummaryReport",
                baseClassNameEq.concat(".ResponseScrCreateResultSummaryReport"));

        // Equios独自
        resultMap.put("DeviceStatus",
                baseClassNameEq.concat(".ResponseDeviceStatus"));

        return resultMap;
    }

    /**
     *
     * Signalのマッピングをおこなう。 Typeにネームスペースプレフィックスのcontentをもつものはscr:*で表現
     *
     * @return Signalのタイプ名から具象クラスをMAPして返す。
     */
    protected Map makeSignalMap() {
        // Signal classes mostly come from the egleg signal package. Only PageProofCreated and
        // CoopJobInfo use the equios form signal package through baseClassNameEq.
        String baseClassName = PACKAGE_JMFRW.concat(".signal");
        String baseClassNameEq = PACKAGE_JMFRW_EQ.concat(".signal");
        Map resultMap = new HashMap();

        // 以降マッピング追加
        resultMap.put("Notification", baseClassName
                .concat(".SignalNotification"));
        // Signals have no convenience method like getMappedResponse. They are resolved through
        // getMappedMessage with the Signal family string from JMFUtility.
        resultMap.put("QueueEntryStatus", baseClassName
                .concat(".SignalQueueEntryStatus"));

        // EquiosScreen独自
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "HfUploadCompleted", baseClassName
                .concat(".SignalScrHfUploadCompleted"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "HfUploadFailed", baseClassName
                .concat(".SignalScrHfUploadFailed"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "HfUploadRequested", baseClassName
                .concat(".SignalScrHfUploadRequested"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "QueueEntryProcessStatus", baseClassName
                .concat(".SignalScrQueueEntryProcessStatus"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "QueueEntryTaskStatus", baseClassName
                .concat(".SignalScrQueueEntryTaskStatus"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "TaskQueueSummary", baseClassName
                .concat(".SignalScrTaskQueueSummary"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "InspectionImageCreated", baseClassName
                .concat(".SignalScrInspectionImageCreated"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "InspectionStarting", baseClassName
                .concat(".SignalScrInspectionStarting"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "EventDetails", baseClassName
                .concat(".SignalScrEventDetails"));
        // Resource and Status are matched as bare type names without the scr prefix. The Resource
        // key here is separate from the Resource keys in the Command, Query and Response maps,
        // because each family has its own map.
        resultMap.put("Resource", baseClassName.concat(".SignalResource"));
        resultMap.put("Status", baseClassName.concat(".SignalStatus"));

        // PageProof用Signal追加
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "PageProofCreated", baseClassNameEq
                .concat(".SignalScrPageProofCreated"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":"
                + "CoopJobInfo", baseClassNameEq
                .concat(".SignalScrCoopJobInfo"));
        // Although SendResult sits with the PageProof signals, it uses baseClassName and comes
        // from the egleg signal package. The Command and Response SendResult classes come from the
        // equios packages.
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" +
                "SendResult", baseClassName
                .concat(".SignalScrSendResult"));
        resultMap.put(JMFUtility.getScrNamespacePrefix() + ":" +
                "NotifyRecycleQueueEntry", baseClassName
                .concat(".SignalScrNotifyRecycleQueueEntry"));
        // This key contains the word Signal, so the incoming type must be exactly
        // "SignalDeviceStatus" to match. The same holds for the SignalMergeNotification entry
        // below.
        resultMap.put("SignalDeviceStatus",
                baseClassName.concat(".SignalDeviceStatus"));

        // UpdateMergePart is keyed without a prefix and comes from the egleg signal package.
        resultMap.put("UpdateMergePart", baseClassName.concat(".SignalUpdateMergePart"));

        // マージNotificationSignal
        resultMap.put("SignalMergeNotification", baseClassName.concat(".SignalMergeNotification"));

        return resultMap;
    }

    /**
     * {@link #getMappedMessage(String, String)} の入力値を基にオブジェクトの取得をおこなうMapの取得。
     *
     * @return 検索対象Map
     */
    private Map makeSearchTargetMap() {
        // Keys are the family strings from JMFUtility. Values are the per-family map objects the
        // fields already hold, so lookups read those same maps.
        Map result = new HashMap();

        // The make methods shown always return a map, but an override may return null. Such a
        // family is left out here, and getMappedMessage then returns null at its family lookup.
        if (null != mQueryMap) {
            result.put(JMFUtility.getFamilyQuery(), mQueryMap);
        }
        if (null != mCommandMap) {
            result.put(JMFUtility.getFamilyCommand(), mCommandMap);
        }
        if (null != mResponseMap) {
            result.put(JMFUtility.getFamilyResponse(), mResponseMap);
        }
        if (null != mAcknowledgeMap) {
            result.put(JMFUtility.getFamilyAcknowledge(), mAcknowledgeMap);
        }
        if (null != mSignalMap) {
            result.put(JMFUtility.getFamilySignal(), mSignalMap);
        }
        return result;
    }
}
