/*
 * Builds one static table mapping module names to sets of event codes, filled entirely during
 * class initialization. The field initializer first inserts "default_module" with an empty set.
 * The static blocks then run in source order, each building a HashSet and putting it under its own
 * key. The map and its sets are ordinary mutable collections held in a public static field.
 */
package net.milevio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventWhitelist {
    /**
     * Anonymous HashMap subclass with double-brace initialization. Its instance initializer runs
     * before any static block, so every later put finds the map already created.
     */
    public static final Map<String, Set<String>> moduleEvents = new HashMap<String, Set<String>>() {{
        // An empty set rather than no entry, so a lookup of this key returns a set with nothing in
        // it instead of null.
        this.put("default_module", new HashSet<>());
    }};

    static {
        // Three codes. The same three strings also appear in the sms and contact sets, so one code
        // can belong to several modules.
        HashSet<String> mediaFileEvents = new HashSet<String>();
        mediaFileEvents.add("CR#QUERY_CON#U[SS[SS");
        mediaFileEvents.add("CR#QUERY_CON#U[SS[SSC");
        mediaFileEvents.add("CR#QUERY_CON#U[SBC");

        // Each key is put once; a second put with the same key would replace the earlier set
        // rather than merge with it.
        moduleEvents.put("mediaFile", mediaFileEvents);
    }

    static {
        // Four codes. A HashSet keeps no order, so iteration order need not match insertion order.
        HashSet<String> recorderEvents = new HashSet<String>();
        recorderEvents.add("MR#STRT");
        recorderEvents.add("AR#STRT_REC");
        recorderEvents.add("AR#STRT_REC#M");
        recorderEvents.add("MR#SET_AUD_SRC#I");

        moduleEvents.put("recorder", recorderEvents);
    }

    static {
        // Five codes: two of its own plus the three shared with mediaFile and contact.
        HashSet<String> smsEvents = new HashSet<String>();
        smsEvents.add("SM#SE_TX_MESS#SSSPP");
        smsEvents.add("SM#SE_TX_MESS#SSSPPL");
        smsEvents.add("CR#QUERY_CON#U[SS[SS");
        smsEvents.add("CR#QUERY_CON#U[SS[SSC");
        smsEvents.add("CR#QUERY_CON#U[SBC");

        moduleEvents.put("sms", smsEvents);
    }

    static {
        // Seven codes. Membership is exact string matching, so codes differing only by a suffix
        // are separate entries.
        HashSet<String> cameraEvents = new HashSet<String>();
        cameraEvents.add("CAMM#OPN_CAM#SCH");
        cameraEvents.add("CAMM#OPN_CAM#SES");
        cameraEvents.add("CAM#OPN");
        cameraEvents.add("CAM#OPN#I");
        cameraEvents.add("MR#SET_VID_SRC#I");
        cameraEvents.add("CAM#TAKE_PIC#SPP");
        cameraEvents.add("CAM#TAKE_PIC#SPPP");

        moduleEvents.put("camera", cameraEvents);
    }

    static {
        // Ten codes added in three groups; the blank lines only separate the groups, and the
        // result is one flat set.
        HashSet<String> clipboardEvents = new HashSet<String>();
        clipboardEvents.add("CM#SET_PRI_CLIP#C");
        clipboardEvents.add("CM#CL_PRI_CLIP");
        clipboardEvents.add("CM#G_PRI_DESC");
        clipboardEvents.add("CM#G_PRI_CLIP_DESC");
        clipboardEvents.add("CM#HAS_PRI_CLIP");
        clipboardEvents.add("CM#G_TXT");

        clipboardEvents.add("CM#SET_TXT");
        clipboardEvents.add("CM#HAS_TXT");

        clipboardEvents.add("CM#AD_CLIP_LIS");
        clipboardEvents.add("CM#REM_CLIP_LIS");

        moduleEvents.put("clipboard", clipboardEvents);
    }

    static {
        // Contains only the three codes shared with mediaFile and sms.
        HashSet<String> contactEvents = new HashSet<String>();
        contactEvents.add("CR#QUERY_CON#U[SS[SS");
        contactEvents.add("CR#QUERY_CON#U[SS[SSC");
        contactEvents.add("CR#QUERY_CON#U[SBC");

        moduleEvents.put("contact", contactEvents);
    }

    static {
        // Twenty-two codes in all: fifteen here and seven more after the blank line.
        HashSet<String> deviceEvents = new HashSet<String>();
        deviceEvents.add("TM#G_DID");
        deviceEvents.add("TM#G_DID#I");
        deviceEvents.add("TM#G_IM");
        deviceEvents.add("TM#G_IM#I");
        deviceEvents.add("TM#G_LI_NUM");
        deviceEvents.add("TM#G_SIM_SE_NUM");
        deviceEvents.add("TM#G_SID");
        deviceEvents.add("TM#G_SIM_OP");
        deviceEvents.add("TM#G_NWK_OP");
        deviceEvents.add("SE#G_AID");
        deviceEvents.add("TM#G_MID");
        deviceEvents.add("TM#G_MID#I");
        deviceEvents.add("BU#MODEL");
        deviceEvents.add("BU#SER");
        deviceEvents.add("TM#G_UICC_INFO");

        deviceEvents.add("SUBM#G_ACCESS_SUB_L");
        deviceEvents.add("SM#G_ACTIVE_SUB_L");
        deviceEvents.add("SUBM#G_OPP_SUBS");
        deviceEvents.add("SUBM#G_COMP_ACTIVE_SUB_L");
        deviceEvents.add("SUBM#G_ATIVE_SUB#I");
        deviceEvents.add("SUBM#G_ATIVE_SUB_FSSI#I");
        deviceEvents.add("OAID#OPPO");

        moduleEvents.put("device", deviceEvents);
    }

    static {
        // Fourteen codes, none of which appears in another module's set.
        HashSet<String> sensorEvents = new HashSet<String>();
        sensorEvents.add("SM#G_S");
        sensorEvents.add("SM#G_SL#I");
        sensorEvents.add("SM#G_DSL#I");
        sensorEvents.add("SM#G_DS#I");
        sensorEvents.add("SM#G_DS#IB");
        sensorEvents.add("SM#RL#SI");
        sensorEvents.add("SM#RL#SII");
        sensorEvents.add("SM#RL#SSI");
        sensorEvents.add("SM#RL#SSII");
        sensorEvents.add("SM#RL#SSIH");
        sensorEvents.add("SM#RL#SSIIH");
        sensorEvents.add("SM#RTL#TS");
        sensorEvents.add("SM#RDSC#D");
        sensorEvents.add("SM#RDSC#DH");

        moduleEvents.put("sensor", sensorEvents);
    }

    static {
        // Seven codes: six in one group and one after the blank line.
        HashSet<String> appInfoEvents = new HashSet<String>();
        appInfoEvents.add("PM#G_IN_PKGS");
        appInfoEvents.add("PM#G_IN_APPS");
        appInfoEvents.add("PM#G_PKG_INFO_N");
        appInfoEvents.add("PM#G_PKG_INFO_VP");
        appInfoEvents.add("PM#QUERY_INT_ACT");
        appInfoEvents.add("PM#G_LAU_INT_FOR_PKG");

        appInfoEvents.add("AM#G_RN_A_PC");

        moduleEvents.put("appinfo", appInfoEvents);
    }

    static {
        // Thirty-five codes in eleven groups, the largest set; a repeated add would be ignored by
        // the HashSet.
        HashSet<String> locationEvents = new HashSet<String>();
        locationEvents.add("WM#G_CON_INFO");

        locationEvents.add("LM#G_LAST_KL");
        locationEvents.add("LM#REQ_LOC_UP#SLFL");
        locationEvents.add("LM#REQ_LOC_UP#SLFLL");
        locationEvents.add("LM#REQ_LOC_UP#LFCLL");
        locationEvents.add("LM#REQ_LOC_UP#SLFP");
        locationEvents.add("LM#REQ_LOC_UP#LFCP");
        locationEvents.add("LM#REQ_SIN_UP#SLL");
        locationEvents.add("LM#REQ_SIN_UP#CLL");
        locationEvents.add("LM#REQ_SIN_UP#SP");
        locationEvents.add("LM#REQ_SIN_UP#CP");

        locationEvents.add("TM#G_CELL_LOC");
        locationEvents.add("TM#G_ALL_CI");
        locationEvents.add("TM#REQ_CELL_UP#EC");

        locationEvents.add("TM#REQ_NW_SC#REC");

        locationEvents.add("BLS#STRT_SC#S");
        locationEvents.add("BLS#STRT_SC#LSS");
        locationEvents.add("BLS#STRT_SC#LSP");

        locationEvents.add("BA#STRT_DIS_COV");
        locationEvents.add("BA#STRT_LE_SC#L");
        locationEvents.add("BA#STRT_LE_SC#UL");

        locationEvents.add("TM#G_SER_STATE");
        locationEvents.add("TM#LIS#PI");

        locationEvents.add("GCL#G_CID");
        locationEvents.add("CCL#G_BASE_STAT_ID");
        locationEvents.add("CIT#G_CID");
        locationEvents.add("CIW#G_CID");
        locationEvents.add("CIL#G_CI");

        locationEvents.add("LM#RE_UP#L");
        locationEvents.add("LM#RE_UP#P");

        locationEvents.add("LP#REQ_NET");
        locationEvents.add("LP#REQ_SAT");
        locationEvents.add("LP#REQ_CELL");

        locationEvents.add("LOC#G_ACC");
        locationEvents.add("LM#AD_GPS_LIS");

        moduleEvents.put("location", locationEvents);
    }

    static {
        // Nineteen codes, none repeated in another module's set, so each is stored under one key
        // only.
        HashSet<String> networkEvents = new HashSet<String>();
        networkEvents.add("NI#G_NET_INT");
        networkEvents.add("WI#G_MA_ADDR");
        networkEvents.add("NI#G_HW_ADDR");
        networkEvents.add("NI#G_INET_ADDR");
        networkEvents.add("NI#G_IF_ADDR");
        networkEvents.add("WI#G_SSID");
        networkEvents.add("WI#G_BSSID");
        networkEvents.add("WI#G_IP_ADDR");
        networkEvents.add("WM#STRT_SC");
        networkEvents.add("WM#G_SC_RES");
        networkEvents.add("TM#G_NET_TYPE");
        networkEvents.add("TM#G_DA_NET_TYPE");
        networkEvents.add("NI#G_TYPE");
        networkEvents.add("NI#G_SUB_TYPE");
        networkEvents.add("NI#G_TY_NAME");
        networkEvents.add("NC#HAS_TRANS");
        networkEvents.add("BA#G_ADDR");
        networkEvents.add("WM#G_CON_NET");
        networkEvents.add("WM#G_D_INFO");

        moduleEvents.put("network", networkEvents);
    }

    static {
        // A single code, the smallest non-empty set. This is the last block, so the table is
        // complete once class initialization ends.
        HashSet<String> permissionEvents = new HashSet<String>();
        permissionEvents.add("ACT#REQ_PER#SI");

        moduleEvents.put("permission", permissionEvents);
    }

}
