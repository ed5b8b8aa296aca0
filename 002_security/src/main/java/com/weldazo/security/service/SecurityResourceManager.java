/*
 * Reads and writes two property files through the shared ResourceManager: a system configuration
 * file that readMMISysInfo turns into an MMISysInfo with its service-center contact block, and a
 * user session file that readSessionInfo and writeSessionInfo convert to and from a SessionInfo
 * with its log settings, GPS lists and default APN. Some entries are stored under keys made by
 * getMessageDigest from a plain name, with values made by encrypt. On reading, the same key
 * computation finds the entry and decryptPass turns the value back into text. Callers reach the
 * single instance through getResourceManager. Reading a session also sets the static default
 * connection id on PopupListener.
 */
package com.weldazo.security.service;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.ui.PopupListener;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class SecurityResourceManager {

    /**
     * Created eagerly when the class loads, so getResourceManager normally returns this same
     * object.
     */
    private static SecurityResourceManager                      resourceManager      = new SecurityResourceManager();

    /**
     * Plain names of the encoded system entries. readMMISysInfo digests indices 0, 1, 2 and 4, and
     * main prints the digest of index 1. The order matters because callers index into the array by
     * position.
     */
    private String[]      m_arrStrKeys         = { "Edition", "Version", "LanguageOpted", "SystemTrayStatus","UpdateVersion"};

    /**
     * Private so that instances come from getResourceManager, or from main, which is inside the
     * class.
     */
    private SecurityResourceManager() {

    }

    /**
     * Returns the shared instance and creates one only if the static field is null. Nothing
     * synchronizes that check.
     */
    public static SecurityResourceManager getResourceManager() {

        if (resourceManager == null) {
            resourceManager = new SecurityResourceManager();
        }

        return resourceManager;
    }

    /**
     * Loads SysConfig.conf and assembles an MMISysInfo. Plain fields are read by name. Edition,
     * Version, LanguageOpted and UpdateVersion are looked up under the digest of their name and
     * then decoded. Each of those four entries must be present and non-empty, because decryptPass
     * reads its first character. The tray status is not read from the file; it is always passed as
     * true.
     */
    public MMISysInfo readMMISysInfo() throws IOException {

        Properties properties = loadSystemConfigFile();

        String strName = properties.getProperty("Name");
        
        String strVersionDate = properties.getProperty("VersionDate");
        String strInstallDate = properties.getProperty("InstallDate");
        String strEditionKey = getMessageDigest(m_arrStrKeys[0]);
        String strVersionKey = getMessageDigest(m_arrStrKeys[1]);
        String strLanguageOptedKey = getMessageDigest(m_arrStrKeys[2]);
        String strUpdateVersionKey = getMessageDigest(m_arrStrKeys[4]);

        String strEdition = properties.getProperty(strEditionKey);
        String strVersion = properties.getProperty(strVersionKey);
        String strUpdateVersion = properties.getProperty(strUpdateVersionKey);
        
        String strLanguageOpted = properties.getProperty(strLanguageOptedKey);
        
        // decrypt the values
        strEdition = decryptPass(strEdition);
        strVersion = decryptPass(strVersion);
        strUpdateVersion = decryptPass(strUpdateVersion);
        strLanguageOpted = decryptPass(strLanguageOpted);

        boolean bSystemTrayStatus = true;

        // The service-center block comes from the same Properties object, so the file is read only
        // once per call.
        ServiceCenterInfo servCenterInfo = createServiceCenterInfo(properties);

        MMISysInfo mmiSysInfo = new MMISysInfo(strName, strEdition, strVersion,
                strVersionDate, strInstallDate, strLanguageOpted,
                bSystemTrayStatus, servCenterInfo,strUpdateVersion);

        return mmiSysInfo;
    }

    /**
     * Loads SysConfig.conf from the resource stream into a fresh Properties. The stream is closed
     * in the finally block whether or not loading fails. A load failure is printed and then
     * rethrown unchanged to the caller.
     */
    private Properties loadSystemConfigFile() throws IOException {

        ResourceManager manager = ResourceManager.getResourceManager();
        InputStream inputStream = manager
                .getResourceStream("com/weldazo/config/SysConfig.conf");

        Properties properties = new Properties();

        try {
            properties.load(inputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            inputStream.close();
        }

        return properties;
    }

    /**
     * Copies twelve plain, unencoded entries into a ServiceCenterInfo; a missing key just leaves
     * null in that field. The constructor order differs from the read order: Website, SMSNumber
     * and TelephoneNumber come before FaxNo.
     */
    private ServiceCenterInfo createServiceCenterInfo(Properties properties) {

        String strContactPersonName = properties.getProperty("ContactPersonName");

        String strCompanyName = properties.getProperty("CompanyName");

        String strAddress1 = properties.getProperty("Address1");

        String strAddress2 = properties.getProperty("Address2");

        String strCity = properties.getProperty("City");

        String strZipcode = properties.getProperty("Zipcode");

        String strCountry = properties.getProperty("Country");

        String strEmail = properties.getProperty("Email");

        String strFaxNo = properties.getProperty("FaxNo");

        String strWebsite = properties.getProperty("Website");

        String strSMSNumber = properties.getProperty("SMSNumber");

        String strTelephoneNumber = properties
                .getProperty("TelephoneNumber");

        ServiceCenterInfo servCenterInfo = new ServiceCenterInfo(
                strContactPersonName, strCompanyName, strAddress1, strAddress2,
                strCity, strZipcode, strCountry, strEmail, strWebsite,
                strSMSNumber, strTelephoneNumber, strFaxNo);

        return servCenterInfo;
    }

    /**
     * Re-reads the whole system file. For each map entry it then stores encrypt(value) under
     * getMessageDigest(key), the same key computation readMMISysInfo uses. Keys are taken with
     * toString. Values are cast to String, so a value of any other type throws ClassCastException.
     * Existing entries are kept, and the full set is written back.
     */
    public void updateSysConfigFile(Map map) throws IOException {

        Properties properties = loadSystemConfigFile();
        Set keySet = map.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {

            final String s_lki_key = iterator.next().toString();
            String s_lki_value = (String) map.get(s_lki_key);

            properties.put(getMessageDigest(s_lki_key),encrypt(s_lki_value));
        }

        // Writes to the same relative path the file was read from, while writeSessionInfo prefixes
        // the working directory.
        ResourceManager.getResourceManager().writePropFile("com/weldazo/config/SysConfig.conf",properties);
    }

    /**
     * Builds a SessionInfo from UserSession.conf. Most entries are plain text, but
     * DisplayMessageState and Tcp-PepStatus live under digested keys with encoded values. Several
     * entries are required. UTName is lower-cased; PINSleep and defaultConnection are parsed as
     * numbers; GPSInformation, cityList and defaultAPN are tokenized. Each of these throws if
     * missing, and the two encoded values must be non-empty.
     */
    public SessionInfo readSessionInfo() throws IOException {

        ResourceManager manager = ResourceManager.getResourceManager();
        InputStream inputStream = manager
                .getResourceStream("com/weldazo/config/UserSession.conf");
        
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
        }
        finally {
            inputStream.close();
        }

        String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
        String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");

        String strUserName = properties.getProperty("userName");

        String strUTName = properties.getProperty("UTName");
        // A name starting with either prefix, ignoring case, is collapsed to a fixed spelling; for
        // example "tt-unit" becomes "TT". Any other name passes through unchanged.
        if(strUTName.toLowerCase().indexOf("nera")==0){
        	strUTName="Nera";
        }else if(strUTName.toLowerCase().indexOf("tt")==0){
        	strUTName="TT";
        }
        
        String strUTProfileName = properties.getProperty("UTProfileName");
   
        String strConnName = properties.getProperty("ConnectionName");
        
        String strLaunchDate = properties.getProperty("lastLaunchDate");
       
        String strLastIP = properties.getProperty("lastIP");
        String strLastIPPort = properties.getProperty("lastIPPort");
        String strLastSerialPort = properties.getProperty("lastSerialPort");
        
        String strInterfaceType = properties.getProperty("interfaceType");
        
        String strAutoConnectionStatus = properties.getProperty("AutoConnectionStatus");        
        
        String brand = properties.getProperty("brandName");
        
        String strDispMsgState = properties.getProperty(strDispMsgStateKey);
        
        String strTcpPepStatus = properties.getProperty(strTcpPepStatusKey);
        
        String strOtherPath = properties.getProperty("otherPath");
        
        String strLanguageCode = properties.getProperty("languageCode");
        
        // Read with get and a cast, so the value must be a String. An absent or non-numeric entry
        // throws NumberFormatException.
        Long PINSleep = Long.parseLong((String)properties.get("PINSleep"));

        strDispMsgState = decryptPass(strDispMsgState);
        strTcpPepStatus = decryptPass(strTcpPepStatus);
        
        boolean bTcpPepStatus = (new Boolean(strTcpPepStatus)).booleanValue();
        
        boolean bDisplayMsgState = (new Boolean(strDispMsgState)) .booleanValue();
        
        String strResetCounter = properties.getProperty("ResetCounter");
        
        // new Boolean(String) yields true only for "true" in any letter case. Null or any other
        // text, such as a missing AutoConnectionStatus, gives false. The two decoded flags above
        // follow the same rule.
        boolean bAutoConnectionStatus = (new Boolean(strAutoConnectionStatus)).booleanValue();

        LogInfo logInfo = createLogInfo(properties);

        // The GPS list, city list and default APN are parsed from comma-separated entries below.
        // The defaultConnection entry is parsed into the static
        // PopupListener.m_defaultConnectionId, so every other reader of that field sees it, and
        // the same value is passed into the SessionInfo.
        List gpsInfoList = createGPSInfoList(properties);
        
        //GPS CITY LIST
         List gpsCityInfoList = createGPSCityInfoList(properties);
         
         //DEFAULT APN ENTRY
         APNInfo  apnInfo= createDefaultAPNInfo(properties);
        
        //DEFAULT CONNECTION ENTRY	       
         PopupListener.m_defaultConnectionId=Integer.parseInt(properties.getProperty("defaultConnection"));
     
        // A literal 0 is passed in the position after the TCP-PEP flag rather than a value from
        // the file. The AudioStatus entry that writeSessionInfo writes is not read in this method.
        SessionInfo sessionInfo = new SessionInfo(strUserName, strUTName,
                strUTProfileName, strConnName, bDisplayMsgState, strLaunchDate,
                bTcpPepStatus, 0,strResetCounter,  logInfo, gpsInfoList,strLastIP,strLastIPPort,strLastSerialPort,  strInterfaceType, bAutoConnectionStatus,  gpsCityInfoList,brand,strOtherPath,strLanguageCode,apnInfo,PINSleep,PopupListener.m_defaultConnectionId);


        return sessionInfo;
    }

    /**
     * Builds LogInfo from the session properties. The paths and file names of the network, event
     * and debug logs sit under digested keys and are decoded, so each of those six entries must be
     * present and non-empty. Status flags and change dates are plain text.
     */
    private LogInfo createLogInfo(Properties properties) {


        String strNetLogPathKey = getMessageDigest("NetworkLogPath");
        String strNetFileNameKey = getMessageDigest("NetworkLogFileName");

        String strEventLogPathKey = getMessageDigest("EventLogPath");
        String strEventFileNameKey = getMessageDigest("EventLogFileName");

        String strNetworkLogPath = properties.getProperty(strNetLogPathKey);
        
        String strNetworkFileName = properties.getProperty(strNetFileNameKey);

        String strEventLogPath = properties.getProperty(strEventLogPathKey);
        
        String strEventFileName = properties.getProperty(strEventFileNameKey);
        
        String strNetLogChangeDate = properties
                .getProperty("NetworkLogChangeDate");
        
        String strEventLogChangeDate = properties.getProperty("EventLogChangeDate");
       
        String strLogConfigSize = properties.getProperty("LogConfigSize");
        
        String strLogFileBkupSize = properties.getProperty("LogFileBackupSize");
        
        String strNetworkLogStatus = properties.getProperty("NetworkLogStatus");

        String strEventLogStatus = properties.getProperty("EventLogStatus");
        
		/* Debug Log integration */

        String strDebugLogPathKey = getMessageDigest("DebugLogPath"); 
        String strDebugFileNameKey = getMessageDigest("DebugLogFileName");
        boolean bDebugLogStatus = true;
        
        String strDebugLogStatus = properties.getProperty("DebugLogStatus");
        String strDebugLogChangeDate = properties.getProperty("DebugLogChangeDate");
        String strDebugFileName = properties.getProperty(strDebugFileNameKey);
        String strDebugLogPath = properties.getProperty(strDebugLogPathKey);
        bDebugLogStatus = (new Boolean(strDebugLogStatus)).booleanValue();
        strDebugLogPath = decryptPass(strDebugLogPath);
        strDebugFileName = decryptPass(strDebugFileName);
        
        
		/* Debug Log integration */
        
        long lLogConfigSize = 0;
        int nLogfileBackupSize = 0;
        boolean bNetworkLogStatus = true;
        boolean bEventLogStatus = true;

        strNetworkLogPath = decryptPass(strNetworkLogPath);
        strNetworkFileName = decryptPass(strNetworkFileName);
        strEventLogPath = decryptPass(strEventLogPath);
        strEventFileName = decryptPass(strEventFileName);
        
        // Both sizes are parsed in one try block. If either is missing or non-numeric, both fall
        // back: the size to 1024 * 1024 = 1048576 and the backup size to 1, even when the first
        // one parsed.
        try {
            lLogConfigSize = Long.parseLong(strLogConfigSize);
            nLogfileBackupSize = Integer.parseInt(strLogFileBkupSize);
        }
        catch (NumberFormatException bEx) {
            lLogConfigSize = 1024 * 1024;
            nLogfileBackupSize = 1;
        }

        
        bNetworkLogStatus = (new Boolean(strNetworkLogStatus)).booleanValue();
        bEventLogStatus = (new Boolean(strEventLogStatus)).booleanValue();
        
        LogInfo logInfo = new LogInfo(strNetworkFileName, strEventFileName,strDebugFileName,
                lLogConfigSize, nLogfileBackupSize, strEventLogChangeDate,
                strNetLogChangeDate, bEventLogStatus, bNetworkLogStatus,
                strNetworkLogPath, strEventLogPath,strDebugLogPath,strDebugLogChangeDate,bDebugLogStatus);

        return logInfo;
    }

    /**
     * Splits GPSInformation on commas into a list of strings. StringTokenizer skips empty tokens,
     * so "a,,b" gives two elements and "" gives an empty list, while a missing entry throws
     * NullPointerException. createGPSInfoString produces the joined form.
     */
    private List createGPSInfoList(Properties properties) {

        String strGPSInfo = properties.getProperty("GPSInformation");
        
        String s_ls_token = "";
        StringTokenizer strTokenizer = new StringTokenizer(strGPSInfo,",");
        
        List list = new ArrayList();
        while (strTokenizer.hasMoreTokens()) {
            s_ls_token = strTokenizer.nextToken();
            list.add(s_ls_token);
        }

        return list;
    }

    /**
     * Builds a brand-new Properties from sessionInfo and writes it over the session file, so any
     * entry not put here is dropped from the file. Encoded entries use the same digested keys that
     * readSessionInfo and createLogInfo look up, with values from encrypt. brandName, otherPath
     * and languageCode are written only when non-null. The file goes to the working directory path
     * plus the relative config path.
     */
    public void writeSessionInfo(SessionInfo sessionInfo) throws IOException {
       
        Properties properties = new Properties();

        String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
        String strDispMsgStateValue = encrypt(sessionInfo.isDisplayMsgState() + "");

        String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");
        String strTcpPepStatusValue = encrypt(sessionInfo.isTcpPepStatus() + "");

        LogInfo logInfo = sessionInfo.getLogInfo();
        
        String strNetLogPathKey = getMessageDigest("NetworkLogPath");
        // Appending "" turns a null path into the text "null" before encoding, so encrypt never
        // receives null here.
        String strNetLogPathValue = encrypt(logInfo.getNetworkFilePath()+"");
        String strNetFileNameKey = getMessageDigest("NetworkLogFileName");
        String strNetFileNameValue = encrypt(logInfo.getNetworkFileName()+"");
        
        String strEventLogPathKey = getMessageDigest("EventLogPath");
        String strEventLogPathValue = encrypt(logInfo.getEventFilePath()+"");
        String strEventFileNameKey = getMessageDigest("EventLogFileName");
        String strEventFileNameValue = encrypt(logInfo.getEventFileName()+"");
        
        properties.put("userName", sessionInfo.getUserID() + "");
        properties.put("UTName", sessionInfo.getUTName() + "");
        properties.put("UTProfileName", sessionInfo.getUTProfileName() + "");
        properties.put("ConnectionName", sessionInfo.getConnectionName() + "");
        properties.put("lastLaunchDate", sessionInfo.getLastDate() + "");
        // AudioStatus and the plain DebugFileName entry below are written, but readSessionInfo
        // reads neither one back.
        properties.put("AudioStatus", "" + sessionInfo.getAudioStatus() + "");
        properties.put("ResetCounter",""+sessionInfo.getResetCounter() +"");
        
        properties.put(strDispMsgStateKey, strDispMsgStateValue);
        properties.put(strTcpPepStatusKey, strTcpPepStatusValue);
        System.out.println("Writing the lastIP to file: "+sessionInfo.getLastIP());
        // The IP is put as it is, without the "" join its neighbours use. Properties rejects null
        // values, so sessionInfo must carry a non-null last IP.
        properties.put("lastIP", sessionInfo.getLastIP());
        properties.put("lastIPPort", "" + sessionInfo.getLastIPPort());
        properties.put("lastSerialPort", "" + sessionInfo.getLastSerialPort());
        System.out.println("Writing the last serial port to file: "+sessionInfo.getLastSerialPort());
        properties.put("interfaceType", "" + sessionInfo.getInterfaceType());
        properties.put("AutoConnectionStatus", "" + sessionInfo.getAutoConnectionStatus());
        if(sessionInfo.getBrandName()!=null){
        properties.put("brandName", sessionInfo.getBrandName());
        }
        
        if(sessionInfo.getM_strOtherPath()!=null){
        	properties.put("otherPath", sessionInfo.getM_strOtherPath());
        }
        properties.put(strNetLogPathKey, strNetLogPathValue);
        properties.put(strNetFileNameKey, strNetFileNameValue);
        properties.put(strEventLogPathKey, strEventLogPathValue);
        properties.put(strEventFileNameKey, strEventFileNameValue);
        
        properties.put("NetworkLogChangeDate", logInfo.getNetworkLogChangeTime() + "");
        
        properties.put("EventLogChangeDate", logInfo.getEventLogChangeTime() + "");
        
        properties.put("LogConfigSize", logInfo.getLogSize() + "");
        
        properties.put("LogFileBackupSize", logInfo.getLogBackupFileSize() + "");
        
        properties.put("NetworkLogStatus", logInfo.isNetworkLogEnabled() + "");
        
        properties.put("EventLogStatus", logInfo.isEventLogEnabled() + "");
        
        // Lists are joined with commas, so an element must not itself contain a comma if it is to
        // come back as one element when readSessionInfo tokenizes it again.
        String strGPSInfo = createGPSInfoString(sessionInfo.getGPSInfoList());
        properties.put("GPSInformation", strGPSInfo);
        
        // GPS City List
        String strGPSCityInfo = createGPSCityInfoString(sessionInfo.getGPSCityInfoList());
        // Written under cityList, the key createGPSCityInfoList reads.
        properties.put("cityList", strGPSCityInfo);
        
        /* Debug Log integration */
        String strDebugLogPathKey = getMessageDigest("DebugLogPath");
        String strDebugLogPathValue = encrypt(logInfo.getDebugFilePath()+"");
        String strDebugFileNameKey = getMessageDigest("DebugLogFileName");
        String strDebugFileNameValue = encrypt(logInfo.getDebugFileName()+"");
        properties.put(strDebugLogPathKey, strDebugLogPathValue);
        properties.put(strDebugFileNameKey, strDebugFileNameValue);
        
        properties.put("DebugLogStatus", logInfo.isDebugLogEnabled() + "");
        properties.put("DebugLogChangeDate", logInfo.getDebugLogChangeTime() + "");
        properties.put("DebugFileName", logInfo.getDebugFileName() + "");
        
        /* Debug Log integration */
        
        if(sessionInfo.getLanguageCode()!=null){
            System.out.println("Value of Language to be written in session info is "+sessionInfo.getLanguageCode());
        properties.put("languageCode", sessionInfo.getLanguageCode());
        }
        
        // PINSleep is always written, so the next readSessionInfo can parse it. The same holds for
        // defaultAPN and defaultConnection below.
        properties.put("PINSleep", Long.toString(sessionInfo.getPINSleep()));
        
        //FOR DEFAULT APN 
        String strdefaultAPN=createDefaultAPNString(sessionInfo.getM_defaultAPN());
        // The default APN must be non-null, because createDefaultAPNString calls its getters.
        properties.put("defaultAPN",strdefaultAPN);

     // DEFAULT CONNECTION ENTRY	      
        
        properties.put("defaultConnection",""+sessionInfo.getDefaultConnID());
        
        // written relative to the working directory
        ResourceManager.getResourceManager().writePropFile(new File("").getAbsolutePath() + ConstantClass.fileSeperator +"com/weldazo/config/UserSession.conf", properties);
    }
    
    
    /**
     * Formats the APN as name, display name, prompt flag and a fixed trailing y, separated by
     * commas. A prompting APN named "web" shown as "Web" becomes "web,Web,y,y"; a non-prompting
     * one gives "web,Web,n,y". createDefaultAPNInfo parses this back by token position.
     */
    private String createDefaultAPNString(APNInfo apnInfo) {

    	//Default is getting saved to config file
    	String strCredCheck="n";
    	if(apnInfo.getPromptStatus()==true){
    		strCredCheck="y";
    	}
    	//last token is dummy one
    	String strDefaultAPN=	apnInfo.getApnName()+","+apnInfo.getDisplayName()+","+strCredCheck+",y";

    	return strDefaultAPN;
	}


	/**
	 * Joins the list with commas and no trailing separator: [] gives "", ["a"] gives "a", and
	 * ["a","b","c"] gives "a,b,c". Elements are cast to String, so the list must hold only
	 * strings.
	 */
	private String createGPSInfoString(List gpsInfoList) {
    
    	String strGPSInfo = "";

        if (gpsInfoList.size() > 0) {
            strGPSInfo = (String) gpsInfoList.get(0);
        }

        for (int i = 1; i < gpsInfoList.size(); i++) {
            strGPSInfo += "," + (String) gpsInfoList.get(i);
        }

        return strGPSInfo;
    }

    /**
     * Decodes a value into plain text. Input without a leading "!" is returned unchanged. The
     * input must be non-null and non-empty because its first character is read. Decoding runs in
     * three passes: base-62 groups become decimal digits, digit pairs read outward from the middle
     * become characters, and then the marked escape sequences are expanded.
     */
    private String decryptPass(final String p_pass) {

    	String s_ls_in = null;
    	String s_ls_out = null;
    	String s_ls_temp = null;
    	
    	int s_li_ctr = 0;
    	int s_li_cnt = 0;
    	int s_li_temp = 0;
    	int s_li_count = 0;
    	long s_ll_temp = 0;
    	
    	s_ls_in = p_pass;
    	String valueToReturn ="";
    	
    	// A leading "!" marks an encoded value. The flag is held in s_li_cnt, which is reused as a
    	// length right after.
    	if(s_ls_in.substring (0, 1).equals ("!"))
    	  s_li_cnt = 1;
    		else
    	  s_li_cnt = 0;
    	
    	if(s_li_cnt != 1)	valueToReturn = s_ls_in;
    	else{
    		s_ls_in = s_ls_in.substring (1) ;	
    		  s_li_cnt = s_ls_in.length () ;
    		  s_ls_out = "";
    		  s_ll_temp = 0 ;

    		  // Each symbol is a base-62 digit: '0'-'9' give 0-9, 'A'-'Z' give 10-35 and 'a'-'z'
    		  // give 36-61, so "10" gives 1 * 62 + 0 = 62. A '$' adds nothing to the value but
    		  // still counts as a position, because the loop counter advances anyway.
    		  for(s_li_ctr = 1; s_li_ctr<=s_li_cnt; s_li_ctr++){
    		    s_li_temp = s_ls_in.charAt(s_li_ctr-1);

    		    if(s_li_temp != '$'){

    		      if(s_li_temp >=48 && s_li_temp<=57) 
    		        s_li_temp =(int) (s_li_temp - 48);
    		      else if(s_li_temp >=65 && s_li_temp<=90)
    		        s_li_temp =(int)(s_li_temp - 55);
    		      else if(s_li_temp >=97 && s_li_temp<=122) 
    		        s_li_temp =(int)(s_li_temp - 61);

    		      s_ll_temp *= 62;
    		      s_ll_temp += s_li_temp;

    		      // After every fourth position the value is left-padded with zeros to six decimal
    		      // digits and appended, so 4321 appends "004321". Symbols after the last full
    		      // group of four are dropped, and a value longer than six digits is appended
    		      // unpadded.
    		      if(s_li_ctr%4 == 0){
    		        s_li_count =  new Long(s_ll_temp).toString().length();
    		        String s_ls_concat = "";

    		        for(int i=0;i<6-s_li_count;i++)
    		            s_ls_concat = s_ls_concat+"0" ;
    		        s_ls_out += s_ls_concat ;
    		        s_ls_out += String.valueOf(s_ll_temp)  ;
    		        s_ll_temp = 0 ;
    		      }


    		    }	
    		  }
    		  
    		  
    		  s_ls_in = s_ls_out ;
    		  // The digit string is split at its middle. Step k pairs the digit k places left of
    		  // the middle with the digit k places right of it. For "123456", cnt is 3 and the
    		  // pairs are "34", "25" and "16". With an odd length the last digit is ignored.
    		  s_li_cnt = (int) (s_ls_in.length()/2);
    		  s_ls_out = "";
    		  
    		  for(s_li_ctr = 1; s_li_ctr<=s_li_cnt; s_li_ctr++){
    			s_ls_temp = (new Character(s_ls_in.charAt(s_li_cnt - s_li_ctr))).toString() + 
    			  		 (new Character(s_ls_in.charAt(s_li_cnt + s_li_ctr -1 ))).toString() ;
    			  
    			  // Each two-digit pair n becomes the character with code n + 31. So "34" gives
    			  // code 65, which is 'A', and "00" gives 31, the escape marker handled below.
    			  s_li_temp = new Integer(s_ls_temp).intValue() +1 +30;
    			  s_ls_out +=(char) s_li_temp ;
    		  }
    		  
    		  // Whitespace is trimmed from both ends, then one character is removed from each end.
    		  // At least two characters must remain after trimming.
    		  s_ls_out = s_ls_out.trim();
    		s_ls_out = s_ls_out.substring(1) ;
    		s_ls_out = s_ls_out.substring(0, s_ls_out.length()-1);
    		// the character 31 and the three after it hold the code of one character
    		for(s_li_ctr = s_ls_out.indexOf(31); s_li_ctr != -1; s_li_ctr = s_ls_out.indexOf(31, s_li_ctr + 1)){
    		  // The marker followed by codes 31, 32 and 33 gives ((0 * 100) + 1) * 100 + 2 = 102,
    		  // so the four characters collapse to 'f'. Each marker needs three characters after
    		  // it, and scanning resumes one past the replaced character.
    		  s_li_temp = ((s_ls_out.charAt(s_li_ctr + 1) - 31) * 100 + s_ls_out.charAt(s_li_ctr + 2) - 31) * 100 + s_ls_out.charAt(s_li_ctr + 3) - 31;
    		  s_ls_out = s_ls_out.substring(0, s_li_ctr) + (char) s_li_temp + s_ls_out.substring(s_li_ctr + 4);
    		}
    		valueToReturn =  s_ls_out ; 
    		
    	}
    	return valueToReturn;

	}

    /**
     * Passes the characters of str to PasswordEncryptor and returns the result as a String. The
     * same helper produces the lookup keys for encoded entries and the comparison value in
     * authenticate. str must be non-null.
     */
    public String getMessageDigest(String str) {

        PasswordEncryptor passwordEncryptor = PasswordEncryptor
                .getPasswordEncryptor();
        char[] arrEncrypted = passwordEncryptor.encrypt(str.toCharArray());

        return (new String(arrEncrypted));
    }

    /**
     * Delegates to Encrypt.encryptPass. Values written through it are the ones this class later
     * reads back through decryptPass.
     */
    public String encrypt(String str) {

        return (Encrypt.encryptPass(str));
    }

    /**
     * Decodes userPass with decryptPass, passes the result through getMessageDigest and compares
     * it with storedPass using String.equals. userPass must be non-empty. A value without the
     * leading "!" is digested as it is.
     */
    public boolean authenticate(String userPass, String storedPass) {

        String strDecryptedPass = decryptPass(userPass);

        String strDigestedPass = getMessageDigest(strDecryptedPass);

        return (strDigestedPass.equals(storedPass));
    }

    //GPS CITY LIST
    
    private List<String> createGPSCityInfoList(Properties properties) {
    	// Same comma splitting as createGPSInfoList: empty tokens are skipped, and a missing
    	// cityList entry throws NullPointerException.
    	String strCityInfo = properties.getProperty("cityList");
        String s_ls_token = "";
        StringTokenizer strTokenizer = new StringTokenizer(strCityInfo,",");
        
        List<String> cityList = new ArrayList<String>();
        while (strTokenizer.hasMoreTokens()) {
            s_ls_token = strTokenizer.nextToken();
            cityList.add(s_ls_token);
        }
		return cityList;
	}

    //for default APN
    private APNInfo createDefaultAPNInfo(Properties properties) {

    	// Tokens are assigned by position: the APN name, then the display name, then the prompt
    	// flag, then a fourth token read into strDefaultAPN. Only "n" in either case turns
    	// prompting off. Empty tokens are skipped, so ",Disp,n,y" shifts left: the name becomes
    	// "Disp", the display name "n" and the flag "y".
    	String strDefaultAPNInfo = properties.getProperty("defaultAPN");
        StringTokenizer strTokenizer = new StringTokenizer(strDefaultAPNInfo,",");
        
        String strAPNName="";
        String strDisplayName="";
        String strDefaultAPN="";
        String strCredCheck="";
        boolean credCheckApn = true;
        int count=0;
        while (strTokenizer.hasMoreTokens()) {
        	if(count==0)
        	 strAPNName = strTokenizer.nextToken();
        	if(count==1)
        	 strDisplayName = strTokenizer.nextToken();
        	else if(count==2){
        	 strCredCheck = strTokenizer.nextToken();
        	 if(strCredCheck.equalsIgnoreCase("n"))
        		 credCheckApn = false; 
        	}
        	else if(count==3)
        	 strDefaultAPN = strTokenizer.nextToken();
        	count++;
        }
        // The last constructor argument is always true, whatever the file holds.
        APNInfo info=new APNInfo(strAPNName, strDisplayName, credCheckApn, true);
		return info;
	}
    
    //GPS CITY LIST
    private String createGPSCityInfoString(List<String> gpsCityInfoList) {
    
    	// Same joining as createGPSInfoString: [] gives "" and ["x","y"] gives "x,y".
    	String strCityGPSInfo = "";

        if (gpsCityInfoList.size() > 0) {
            strCityGPSInfo = gpsCityInfoList.get(0);
        }

        for (int i = 1; i < gpsCityInfoList.size(); i++) {
            strCityGPSInfo += "," + gpsCityInfoList.get(i);
        }

        return strCityGPSInfo;
    }
	
	
    

    /**
     * Unlike the Map overload, this stores key and value exactly as given, with no digest or
     * encoding, so readMMISysInfo finds such an entry only through a plain-name lookup. The file
     * is loaded here directly rather than through loadSystemConfigFile, so a load failure
     * propagates without being printed.
     */
    public void updateSysConfigFile(String strKey, String strValue)
            throws IOException {

        ResourceManager manager = ResourceManager.getResourceManager();
        InputStream inputStream = manager
                .getResourceStream("com/weldazo/config/SysConfig.conf");

        Properties properties = new Properties();

        try {
            properties.load(inputStream);
        }
        finally {
            inputStream.close();
        }

        // put returns the previous value or null. It is held in strOld, but the write below does
        // not depend on it.
        String strOld = (String) properties.put(strKey, strValue);

        manager.writePropFile("com/weldazo/config/SysConfig.conf", properties);
    }

    /**
     * Prints digests of a few fixed strings to standard output, including the digest of a
     * PasswordEncryptor result. It uses fresh instances rather than the shared one.
     */
    public static void main(String[] args) {

        SecurityResourceManager manager = new SecurityResourceManager();

        System.out
                .println("SecurityResourceManager.main() "
                        + new SecurityResourceManager()
                                .getMessageDigest(manager.m_arrStrKeys[1]));

        System.out.println("SecurityResourceManager.main() "
                + new SecurityResourceManager().getMessageDigest("1.0 T1"));

        String strSessionInfo = "";

        strSessionInfo = "2.0.0";

        String strSessionInfoDigest = new SecurityResourceManager()
                .getMessageDigest(strSessionInfo);

        System.out.println("SecurityResourceManager.main() "
                + new SecurityResourceManager().getMessageDigest("2.0.0"));

        PasswordEncryptor passwordEncryptor = PasswordEncryptor
                .getPasswordEncryptor();
        char[] arrEncrypted = passwordEncryptor.encrypt("2.0.0".toCharArray());

        System.out.println("SecurityResourceManager.main() "
                + new SecurityResourceManager().getMessageDigest(new String(
                        arrEncrypted)));
        
        System.out.println("SecurityResourceManager.main() " + new String(
                        arrEncrypted));

    }
}
