package com.elvavel.ntzf.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Only static members are declared, so every reader shares one set of values, and loadServerConfig
 * changes them for all of them.
 */
public class ServerConfig {

	// host + port + serverPath
	public static String host = "www.portal.example";
	/**
	 * Kept as a String because it is only ever concatenated into URLs and never parsed as a
	 * number.
	 */
	public static String port = "81";
	/**
	 * Becomes the first path segment and carries no slashes of its own: apiBaseUrl adds the slash
	 * before it, and every endpoint path adds a leading slash after it.
	 */
	public static String serverPath = "ntyxt";

	public static String baseHttpUrl = "https://" + host;

	public static String apiBaseUrl = baseHttpUrl + ":" + port + "/"
			+ serverPath;

	/**
	 * Every endpoint field from here to delXyxUrl is also reassigned in loadServerConfig with the
	 * identical path. An endpoint added only here keeps the default server's address after a
	 * switch. With the defaults this one ends in ":81/ntyxt/phone/zyfc/getZyfcImageList".
	 */
	public static String zyfcImageListUrl = apiBaseUrl
			+ "/phone/zyfc/getZyfcImageList";

	public static String zyfcXxByFidUrl = apiBaseUrl
			+ "/phone/zyfc/getZyfcXxByFid";

	public static String lmAllBeanUrl = apiBaseUrl + "/phone/lm/queryAllLmBean";

	public static String lmDetailByIdUrl = apiBaseUrl
			+ "/phone/lm/queryDetailById";

	public static String lmNextBeanUrl = apiBaseUrl
			+ "/phone/lm/queryNextLmBean";

	public static String joinLmUrl = apiBaseUrl + "/phone/cysqsh/sqjrlm";

	public static String quitLmUrl = apiBaseUrl + "/phone/cysqsh/sqtclm";

	public static String isLmcyUrl = apiBaseUrl + "/phone/lmcygl/isLmcy";

	public static String lmcyListByXUrl = apiBaseUrl + "/phone/lmcygl/cylbx";

	public static String lmcyListByStatusUrl = apiBaseUrl
			+ "/phone/lmcygl/cylbs";

	public static String xmDictionaryByFcodeUrl = apiBaseUrl
			+ "/phone/xmgl/getdictionaryByFcode";

	public static String zxxmUrl = apiBaseUrl + "/phone/xmgl/getZxxm";

	public static String zxxmByXlUrl = apiBaseUrl + "/phone/xmgl/getZxxmByXl";

	public static String zxxmByYxhUrl = apiBaseUrl + "/phone/xmgl/getZxxmByYxh";

	public static String wdzmUrl = apiBaseUrl + "/phone/xmgl/getWdzm";

	public static String wdzmByXlUrl = apiBaseUrl + "/phone/xmgl/getWdzmByXl";

	public static String wdzmByYxhUrl = apiBaseUrl + "/phone/xmgl/getWdzmByYxh";

	public static String xmxqByXmidUrl = apiBaseUrl
			+ "/phone/xmgl/getXmxqByXmid";

	public static String submitXmUrl = apiBaseUrl + "/phone/xmgl/sqcjxm";

	public static String modifyHdjsxxUrl = apiBaseUrl
			+ "/phone/xmgl/modifyHdjsxx";

	public static String allCxryByIdUrl = apiBaseUrl
			+ "/phone/xmgl/getAllCxryByid";

	public static String xmdkUrl = apiBaseUrl + "/phone/xmgl/xmdk";

	public static String grzfwscByUseridUrl = apiBaseUrl
			+ "/phone/xmgl/getGrzfwscByUserid";

	public static String allGrXmfwsjxxUrl = apiBaseUrl
			+ "/phone/xmgl/getAllGrXmfwsjxx";

	public static String allGrXmfwsjxxByXlUrl = apiBaseUrl
			+ "/phone/xmgl/getAllGrXmfwsjxxByXl";

	public static String allGrXmfwsjxxByYxhUrl = apiBaseUrl
			+ "/phone/xmgl/getAllGrXmfwsjxxByYxh";

	public static String tjfxXxUrl = apiBaseUrl + "/phone/user/getTjfxXx";

	public static String checkUserUrl = apiBaseUrl + "/phone/user/checkUser";

	public static String logoutUrl = apiBaseUrl + "/phone/user/logout2";

	public static String registerUserUrl = apiBaseUrl
			+ "/phone/user/registerUser";

	public static String updatePwdUrl = apiBaseUrl + "/phone/user/updatePwd";

	public static String editUserUrl = apiBaseUrl + "/phone/user/edit";

	public static String forgetPwdUrl = apiBaseUrl + "/phone/user/forgetPwd";

	public static String userXxGrzxUrl = apiBaseUrl
			+ "/phone/user/getUserXxGrzx";

	// 文件上传
	public static String uploadFileUrl = apiBaseUrl
			+ "/FileUpload/uploadFileApp";

	/**
	 * Lives under /phone/user like the user endpoints above, and is rebuilt along with them.
	 */
	public static String yhmpUrl = apiBaseUrl + "/phone/user/yhmp";

	// 版本信息url
	public static String versionUrl = apiBaseUrl + "/phone/version/getVersion";

	// 设置页检查新版本url
	public static String checkNewVersionUrl = apiBaseUrl + "/phone/version/checkNewVersion";

	public static String allWdsbxxUrl = apiBaseUrl + "/phone/xxsb/getAllWdsbxx";

	public static String allWdsbxxByXlUrl = apiBaseUrl
			+ "/phone/xxsb/getAllWdsbxxByXl";

	public static String allWdsbxxByYxhUrl = apiBaseUrl
			+ "/phone/xxsb/getAllWdsbxxByYxh";

	public static String sbxxUrl = apiBaseUrl + "/phone/xxsb/sbxx";

	public static String sbxxBySbidUrl = apiBaseUrl
			+ "/phone/xxsb/getSbxxBySbid";

	public static String allWdsbxxclUrl = apiBaseUrl
			+ "/phone/xxsb/getAllWdsbxxcl";

	public static String allWdsbxxclByXlUrl = apiBaseUrl
			+ "/phone/xxsb/getAllWdsbxxclByXl";

	public static String allWdsbxxclByYxhUrl = apiBaseUrl
			+ "/phone/xxsb/getAllWdsbxxclByYxh";

	public static String clsbxxUrl = apiBaseUrl + "/phone/xxsb/clsbxx";

	/**
	 * Uses the /FileUpload prefix instead of /phone, but it still starts from apiBaseUrl, so it
	 * follows a server switch like the rest.
	 */
	public static String uploadFileListUrl = apiBaseUrl
			+ "/FileUpload/uploadFileListApp";

	public static String zbsbxxUrl = apiBaseUrl + "/phone/xxsb/zbsbxx";

	public static String fzrListUrl = apiBaseUrl + "/phone/xxsb/getFzrList";

	public static String tgfbListUrl = apiBaseUrl
			+ "/phone/tgfb/queryTgfbList";

	public static String tgfbDetailUrl = apiBaseUrl
			+ "/phone/tgfb/queryTgfbDetail";

	public static String zyfcListUrl = apiBaseUrl
			+ "/phone/zyfc/queryZyfcList";

	public static String zyfcDetailUrl = apiBaseUrl
			+ "/phone/zyfc/queryZyfcDetail";

	public static String tgfbSyzsUrl = apiBaseUrl
			+ "/phone/tgfb/queryTgfbSyzs";

	public static String allWjdcUrl = apiBaseUrl + "/phone/wjdc/getAllWjdc";

	public static String allWjdcByXlUrl = apiBaseUrl + "/phone/wjdc/getAllWjdcByXl";

	public static String allWjdcByYxhUrl = apiBaseUrl + "/phone/wjdc/getAllWjdcByYxh";

	public static String allKjxxUrl = apiBaseUrl + "/phone/wjdc/getAllKjxx";

	public static String allKjxxByXlUrl = apiBaseUrl + "/phone/wjdc/getAllKjxxByXl";

	public static String allKjxxByYxhUrl = apiBaseUrl + "/phone/wjdc/getAllKjxxByYxh";

	public static String wjdcByWjidUrl = apiBaseUrl
			+ "/phone/wjdc/getWjdcByWjid";

	public static String kjxxByWjidUrl = apiBaseUrl
			+ "/phone/wjdc/getKjxxByWjid";

	public static String submitWjdcUrl = apiBaseUrl + "/phone/wjdc/tjWjdc";

	public static String tgfbxlByCodeAndTypeUrl = apiBaseUrl
			+ "/phone/tgfb/getTgfbxlByCodeAndType";

	public static String tjjfListUrl = apiBaseUrl + "/phone/tjjf/getTjjfList";

	public static String tjjfListByYxhUrl = apiBaseUrl
			+ "/phone/tjjf/getTjjfListByYxh";

	public static String tjjfListByXlUrl = apiBaseUrl
			+ "/phone/tjjf/getTjjfListByXl";

	public static String saveTjjfUrl = apiBaseUrl + "/phone/tjjf/saveTjjf";

	public static String tjjfXxUrl = apiBaseUrl + "/phone/tjjf/getTjjfXx";

	/**
	 * The /apptj prefix is outside /phone but still under serverPath, so install and visit reports
	 * go to whichever server is currently configured.
	 */
	public static String saveAppInstallUrl = apiBaseUrl
			+ "/apptj/common/saveAppInstall";

	public static String saveAppVisitUrl = apiBaseUrl
			+ "/apptj/common/saveAppVisit";

	public static String txlListUrl = apiBaseUrl + "/phone/txl/getTxlList";

	public static String searchTxlUrl = apiBaseUrl + "/phone/txl/searchTxl";

	public static String userDictionaryByFcodeUrl = apiBaseUrl
			+ "/phone/user/getdictionaryByFcode";

	/**
	 * The /palm endpoints likewise depend on apiBaseUrl and are rebuilt by loadServerConfig.
	 */
	public static String addXyxUrl = apiBaseUrl + "/palm/xyx/addXyx";

	public static String xyxByPageUrl = apiBaseUrl
			+ "/palm/xyx/queryXyxByPage";

	public static String wdXyxByPageUrl = apiBaseUrl
			+ "/palm/xyx/queryWdXyxByPage";

	/**
	 * This is the last field derived from apiBaseUrl. The fields after it are complete literal
	 * URLs with their own hosts and ports, so host, port and serverPath have no effect on them.
	 */
	public static String delXyxUrl = apiBaseUrl + "/palm/xyx/delXyxPhone";

	// 版本查询url
	public static String versionCheckUrl = "https://203.0.113.1:80/phoneapp/phone/getVersion";

	// 全景url
	public static String panoramaUrl = "http://api.map.baidu.com/panorama/v2?ak=YOUR_BAIDU_AK&width=400&height=300&mcode=YOUR_MCODE&location=";

	/**
	 * apk下载地址
	 */
	public static String apkDownloadUrl = "https://203.0.113.2:3992/trueOA/ydoa/oa.apk";

	/**
	 * 加载服务配置
	 */
	public static void loadServerConfig() {
		// The local port shadows the static field of the same name, which is why the field is
		// written as ServerConfig.port below.
		String ip;
		String port;
		String server;
		// The keys "ip", "port" and "server" read here must match the keys used by whatever code
		// stores a custom server in these preferences.
		SharedPreferences userPrefs = PrefsUtil.getPreferences(null);
		// The default "" makes a missing key look the same as an empty value, and either one fails
		// the check below.
		ip = userPrefs.getString("ip", "");
		port = userPrefs.getString("port", "");
		server = userPrefs.getString("server", "");
		// only switch servers when all three parts are stored
		if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)
				&& !TextUtils.isEmpty(server)) {
			// TextUtils.isEmpty is true only for null or zero length, so a value of spaces counts
			// as present and is spliced in exactly as stored. If any of the three is empty,
			// nothing is assigned: the fields keep the defaults or the values from an earlier
			// call, and a partial setting never mixes with the default host.
			host = ip;
			// The qualifier is required here, because a bare port would assign the local variable
			// to itself.
			ServerConfig.port = port;
			serverPath = server;

			// This must be rebuilt before apiBaseUrl, which reads it. Otherwise apiBaseUrl would
			// combine the old host with the new port and path.
			ServerConfig.baseHttpUrl = "https://" + ServerConfig.host;

			apiBaseUrl = baseHttpUrl + ":" + port + "/" + serverPath;

			ServerConfig.zyfcImageListUrl = ServerConfig.apiBaseUrl
					+ "/phone/zyfc/getZyfcImageList";
			ServerConfig.zyfcXxByFidUrl = ServerConfig.apiBaseUrl
					+ "/phone/zyfc/getZyfcXxByFid";
			ServerConfig.lmAllBeanUrl = ServerConfig.apiBaseUrl
					+ "/phone/lm/queryAllLmBean";
			ServerConfig.lmDetailByIdUrl = ServerConfig.apiBaseUrl
					+ "/phone/lm/queryDetailById";
			ServerConfig.lmNextBeanUrl = ServerConfig.apiBaseUrl
					+ "/phone/lm/queryNextLmBean";
			ServerConfig.joinLmUrl = ServerConfig.apiBaseUrl
					+ "/phone/cysqsh/sqjrlm";
			ServerConfig.quitLmUrl = ServerConfig.apiBaseUrl
					+ "/phone/cysqsh/sqtclm";
			ServerConfig.isLmcyUrl = ServerConfig.apiBaseUrl
					+ "/phone/lmcygl/isLmcy";
			ServerConfig.lmcyListByXUrl = ServerConfig.apiBaseUrl
					+ "/phone/lmcygl/cylbx";
			ServerConfig.lmcyListByStatusUrl = ServerConfig.apiBaseUrl
					+ "/phone/lmcygl/cylbs";
			ServerConfig.xmDictionaryByFcodeUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getdictionaryByFcode";
			ServerConfig.zxxmUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getZxxm";
			ServerConfig.zxxmByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getZxxmByXl";
			ServerConfig.zxxmByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getZxxmByYxh";
			ServerConfig.wdzmUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getWdzm";
			ServerConfig.wdzmByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getWdzmByXl";
			ServerConfig.wdzmByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getWdzmByYxh";
			ServerConfig.xmxqByXmidUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getXmxqByXmid";
			ServerConfig.submitXmUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/sqcjxm";
			ServerConfig.modifyHdjsxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/modifyHdjsxx";
			ServerConfig.allCxryByIdUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getAllCxryByid";
			ServerConfig.xmdkUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/xmdk";
			ServerConfig.grzfwscByUseridUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getGrzfwscByUserid";
			ServerConfig.allGrXmfwsjxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getAllGrXmfwsjxx";
			ServerConfig.allGrXmfwsjxxByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getAllGrXmfwsjxxByXl";
			ServerConfig.allGrXmfwsjxxByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/xmgl/getAllGrXmfwsjxxByYxh";
			ServerConfig.tjfxXxUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/getTjfxXx";
			ServerConfig.checkUserUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/checkUser";
			ServerConfig.logoutUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/logout2";
			ServerConfig.registerUserUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/registerUser";
			ServerConfig.updatePwdUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/updatePwd";
			ServerConfig.editUserUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/edit";
			ServerConfig.forgetPwdUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/forgetPwd";
			ServerConfig.userXxGrzxUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/getUserXxGrzx";
			// The unqualified apiBaseUrl is the same static field, because no local variable has
			// that name.
			ServerConfig.uploadFileUrl = apiBaseUrl
					+ "/FileUpload/uploadFileApp";
			ServerConfig.yhmpUrl = ServerConfig.apiBaseUrl + "/phone/user/yhmp";
			ServerConfig.versionUrl = ServerConfig.apiBaseUrl
					+ "/phone/version/getVersion";
			ServerConfig.checkNewVersionUrl = ServerConfig.apiBaseUrl
					+ "/phone/version/checkNewVersion";
			ServerConfig.allWdsbxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxx";
			ServerConfig.allWdsbxxByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxxByXl";
			ServerConfig.allWdsbxxByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxxByYxh";
			ServerConfig.sbxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/sbxx";
			ServerConfig.sbxxBySbidUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getSbxxBySbid";
			ServerConfig.allWdsbxxclUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxxcl";
			ServerConfig.allWdsbxxclByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxxclByXl";
			ServerConfig.allWdsbxxclByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getAllWdsbxxclByYxh";
			ServerConfig.clsbxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/clsbxx";
			// This keeps the /FileUpload prefix used by its initializer, so the batch upload
			// follows the switch exactly as the single-file upload does.
			ServerConfig.uploadFileListUrl = ServerConfig.apiBaseUrl
					+ "/FileUpload/uploadFileListApp";
			ServerConfig.zbsbxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/zbsbxx";
			ServerConfig.fzrListUrl = ServerConfig.apiBaseUrl
					+ "/phone/xxsb/getFzrList";
			ServerConfig.tgfbListUrl = ServerConfig.apiBaseUrl
					+ "/phone/tgfb/queryTgfbList";
			ServerConfig.tgfbDetailUrl = ServerConfig.apiBaseUrl
					+ "/phone/tgfb/queryTgfbDetail";
			ServerConfig.zyfcListUrl = ServerConfig.apiBaseUrl
					+ "/phone/zyfc/queryZyfcList";
			ServerConfig.zyfcDetailUrl = ServerConfig.apiBaseUrl
					+ "/phone/zyfc/queryZyfcDetail";
			ServerConfig.tgfbSyzsUrl = ServerConfig.apiBaseUrl
					+ "/phone/tgfb/queryTgfbSyzs";
			ServerConfig.allWjdcUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllWjdc";
			ServerConfig.allWjdcByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllWjdcByXl";
			ServerConfig.allWjdcByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllWjdcByYxh";
			ServerConfig.allKjxxUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllKjxx";
			ServerConfig.allKjxxByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllKjxxByXl";
			ServerConfig.allKjxxByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getAllKjxxByYxh";
			ServerConfig.wjdcByWjidUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getWjdcByWjid";
			ServerConfig.kjxxByWjidUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/getKjxxByWjid";
			ServerConfig.submitWjdcUrl = ServerConfig.apiBaseUrl
					+ "/phone/wjdc/tjWjdc";
			ServerConfig.tgfbxlByCodeAndTypeUrl = ServerConfig.apiBaseUrl
					+ "/phone/tgfb/getTgfbxlByCodeAndType";
			ServerConfig.tjjfListUrl = ServerConfig.apiBaseUrl
					+ "/phone/tjjf/getTjjfList";
			ServerConfig.tjjfListByYxhUrl = ServerConfig.apiBaseUrl
					+ "/phone/tjjf/getTjjfListByYxh";
			ServerConfig.tjjfListByXlUrl = ServerConfig.apiBaseUrl
					+ "/phone/tjjf/getTjjfListByXl";
			ServerConfig.saveTjjfUrl = ServerConfig.apiBaseUrl
					+ "/phone/tjjf/saveTjjf";
			ServerConfig.tjjfXxUrl = ServerConfig.apiBaseUrl
					+ "/phone/tjjf/getTjjfXx";
			// The /apptj paths are rebuilt too, so install and visit reports move to the
			// configured server with everything else.
			ServerConfig.saveAppInstallUrl = ServerConfig.apiBaseUrl
					+ "/apptj/common/saveAppInstall";
			ServerConfig.saveAppVisitUrl = ServerConfig.apiBaseUrl
					+ "/apptj/common/saveAppVisit";
			ServerConfig.txlListUrl = ServerConfig.apiBaseUrl
					+ "/phone/txl/getTxlList";
			ServerConfig.searchTxlUrl = ServerConfig.apiBaseUrl
					+ "/phone/txl/searchTxl";
			ServerConfig.userDictionaryByFcodeUrl = ServerConfig.apiBaseUrl
					+ "/phone/user/getdictionaryByFcode";
			ServerConfig.addXyxUrl = ServerConfig.apiBaseUrl
					+ "/palm/xyx/addXyx";
			ServerConfig.xyxByPageUrl = ServerConfig.apiBaseUrl
					+ "/palm/xyx/queryXyxByPage";
			ServerConfig.wdXyxByPageUrl = ServerConfig.apiBaseUrl
					+ "/palm/xyx/queryWdXyxByPage";
			// This is the last field rebuilt. versionCheckUrl, panoramaUrl and apkDownloadUrl are
			// never touched, so they keep their literal values whatever is stored. Calling the
			// method again with the same preferences yields the same strings. A caller that copied
			// a URL earlier holds the old String and must read the field again to see the new
			// server.
			ServerConfig.delXyxUrl = ServerConfig.apiBaseUrl
					+ "/palm/xyx/delXyxPhone";
		}

	}
}
