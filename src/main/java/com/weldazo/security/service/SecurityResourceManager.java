package com.weldazo.security.service;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.ui.PopupListener;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.log.service.LogController;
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

/**
 * This class is used for reading the information from the configuration files. 
 */
public class SecurityResourceManager 
{
     
	private static SecurityResourceManager resourceManager = null;
	
	private InputStream inputStream = null;
	
	private ResourceManager manager = ResourceManager.getResourceManager();
	
	private Properties properties = null;
			 
	private StringTokenizer strTokenizer = null;
	
	private static LogController m_objLogController = null;
	
	// Names of the system configuration entries stored under digested keys
	private String[] m_arrStrKeys = {"Edition","Version","LanguageOpted","SystemTrayStatus","UpdateVersion"};

	private SecurityResourceManager()
	{
		
	}
	
	/**
	 * This method is used for getting the instance of ResourceManager
	 * @return ResourceManager
	 */
	public static SecurityResourceManager getResourceManager()
	{
		
		try{
			m_objLogController = LogController.getLogController();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		if(resourceManager == null)
			resourceManager = new SecurityResourceManager();
		return resourceManager;
	}
	
	
	/**
	 * This method returns the MMI system informations from the configuration file. 
	 * @return MMISysInfo
	 * @throws IOException
	 */
	public MMISysInfo readMMISysInfo() throws IOException
	{
		
		properties = loadSystemConfigFile();
		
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
		
		strEdition = decryptPass(strEdition);
		strVersion = decryptPass(strVersion);
		
		strUpdateVersion = decryptPass(strUpdateVersion);
		strLanguageOpted = decryptPass(strLanguageOpted);
	
		boolean bSystemTrayStatus = true;
	
		ServiceCenterInfo servCenterInfo = createServiceCenterInfo(properties);
		
		MMISysInfo mmiSysInfo = new MMISysInfo(strName,strEdition,strVersion,strVersionDate,
				strInstallDate,strLanguageOpted,strLanguageOpted,bSystemTrayStatus,servCenterInfo,strUpdateVersion);
		
		return mmiSysInfo;
		
	}
	
	/**
	 * This method loads the system configuration file and creates the 
	 * properties from it. 
	 * @return
	 * @throws IOException when the file cannot be read
	 */
	private Properties loadSystemConfigFile() throws IOException
	{
		inputStream = manager.getResourceStream("com/weldazo/config/SysConfig.conf");
		properties = new Properties();
		try
		{
			properties.load(inputStream);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			inputStream.close();
		}
		return properties;
	}
	
	/**
	 * @param properties Properties object
	 * @return object of ServiceCentreInfo
	 */
	private ServiceCenterInfo createServiceCenterInfo(Properties properties)
	{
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
		String strTelephoneNumber = properties.getProperty("TelephoneNumber");
		
		ServiceCenterInfo servCenterInfo = new ServiceCenterInfo(strContactPersonName,
				strCompanyName,strAddress1,strAddress2,strCity,strZipcode,strCountry,
				strEmail,strWebsite,strSMSNumber,strTelephoneNumber,strFaxNo);
		return servCenterInfo;
	}
	
	/**
	 * This method updates the system configuration file with the informatin provided. 
	 * @param map A Map object that contains the information required to update the file. 
	 * @throws IOException
	 */
	public void updateSysConfigFile(Map map) throws IOException
	{
		properties = loadSystemConfigFile();
		Set keySet = map.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String strKey = iterator.next().toString();
			String strValue = (String)map.get(strKey);
			
			strKey = getMessageDigest(strKey);
			strValue = encrypt(strValue);
			
			properties.put(strKey,strValue);
		}
		manager.writePropFile("com/weldazo/config/SysConfig.conf",properties);
	}
	
	/**
	 * This method returns the session information of the MMI.
	 * @return SessionInfo
	 * @throws IOException
	 */
	public SessionInfo readSessionInfo() throws IOException
	{
		inputStream = manager.getResourceStream("com/weldazo/config/UserSession.conf");
		properties = new Properties();
		try
		{
			properties.load(inputStream);
		}
		finally
		{
			inputStream.close();
		}
		String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
		String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");
		
		String strUserName = properties.getProperty("userName");
		String strUTName = properties.getProperty("UTName");
		if(strUTName.toLowerCase().indexOf("nera") == 0) {
			strUTName = "Nera";
		} else if(strUTName.toLowerCase().indexOf("tt") == 0) {
			strUTName = "TT";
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
		
		// Encrypted values, decrypted and converted into Boolean below
		String strDispMsgState = properties.getProperty(strDispMsgStateKey);
		String strTcpPepStatus = properties.getProperty(strTcpPepStatusKey);
		String strOtherPath = properties.getProperty("otherPath");
		
		String strActiveDataConnName = properties.getProperty("LastActiveDataConnName");
		String strLanguageCode	= properties.getProperty("languageCode");	
		
		strDispMsgState = decryptPass(strDispMsgState);
		strTcpPepStatus = decryptPass(strTcpPepStatus);
				
		boolean bTcpPepStatus = Boolean.parseBoolean(strTcpPepStatus);
		boolean bDisplayMsgState = Boolean.parseBoolean(strDispMsgState);
	    int nLastAudioStatus = SessionInfo.AUDIO_STATUS_OFF;
	    
	    String strResetCounter = properties.getProperty("ResetCounter");
	    
	    boolean bAutoConnectionStatus = Boolean.parseBoolean(strAutoConnectionStatus);
	    LogInfo logInfo = this.createLogInfo(properties);
	    List gpsInfoList = this.createGPSInfoList(properties);
	    
	    List gpsCityInfoList = this.createGPSCityInfoList(properties);
	    
	    // Creating Default APN Information 	    	    
	    APNInfo apnInfo = createDefaultAPNInfo(properties);	    
	    
	    // Creating Default Connection Information	    
	    PopupListener.m_defaultConnectionId = Integer.parseInt(properties.getProperty("defaultConnection"));
		
	    int nDataPollingPeriod = 0;
	    int nDataPollingInterval = 0;
	    long PINSleep = 0; 
	    try
	    {	    	
	    	nDataPollingPeriod = Integer.parseInt(properties.getProperty("DataPollingPeriod"));
	       	nDataPollingInterval = Integer.parseInt(properties.getProperty("DataPollingInterval"));
	    	PINSleep =  Long.parseLong( (String)properties.get("PINSleep") );
	    	
	    }
	    catch(Exception e)
	    {
	    	// the defaults for the entries not read
	    	if(nDataPollingPeriod == 0) nDataPollingPeriod = 60000;
	    	if(nDataPollingInterval == 0) nDataPollingInterval = 5000;
	    	PINSleep = 10000;
	     }	    
	    
	    int nRegistrationTimeout = 0;
	    try
	    {	    	
	    	nRegistrationTimeout = Integer.parseInt(properties.getProperty("RegistrationTimeout"));	    	
	    }
	    catch(Exception e)
	    {
	    	nRegistrationTimeout = 100000;
	     }	
	    
	    SessionInfo sessionInfo = new SessionInfo(strUserName,strUTName,strUTProfileName,
	    		strConnName,bDisplayMsgState,strLaunchDate, bTcpPepStatus, nLastAudioStatus, strResetCounter,logInfo,
				gpsInfoList,strLastIP,strLastIPPort,strLastSerialPort,strInterfaceType,bAutoConnectionStatus,gpsCityInfoList,brand,
				strOtherPath,strLanguageCode,apnInfo,PINSleep,PopupListener.m_defaultConnectionId,nDataPollingPeriod,nDataPollingInterval,nRegistrationTimeout,strActiveDataConnName);
		return sessionInfo;
	}
	
	
	/**
	 * Create and return the LogInfo object from the Properties object
	 * @param properties
	 * @return LogInfo object
	 */
	private LogInfo createLogInfo(Properties properties)
	{	
		String strNetLogPathKey = getMessageDigest("NetworkLogPath");
		String strNetFileNameKey = getMessageDigest("NetworkLogFileName");
		
		String strEventLogPathKey = getMessageDigest("EventLogPath");
		String strEventFileNameKey = getMessageDigest("EventLogFileName");
		
		String strNetworkLogPath = properties.getProperty(strNetLogPathKey);
		String strNetworkFileName = properties.getProperty(strNetFileNameKey);
		
		String strEventLogPath = properties.getProperty(strEventLogPathKey);
		String strEventFileName = properties.getProperty(strEventFileNameKey);
		
		String strNetLogChangeDate = properties.getProperty("NetworkLogChangeDate");
		String strEventLogChangeDate = properties.getProperty("EventLogChangeDate");
		
		String strLogConfigSize = properties.getProperty("LogConfigSize");
		String strLogFileBkupSize = properties.getProperty("LogFileBackupSize");
		
		String strNetworkLogStatus = properties.getProperty("NetworkLogStatus");
		String strEventLogStatus = properties.getProperty("EventLogStatus");
		
		String strDebugLogPathKey = getMessageDigest("DebugLogPath");
		String strDebugFileNameKey = getMessageDigest("DebugLogFileName");
		
		boolean bDebugLogStatus = true;
		String strDebugLogStatus = properties.getProperty("DebugLogStatus");
		String strDebugLogChangeDate = properties.getProperty("DebugLogChangeDate");
		String strDebugFileName = properties.getProperty(strDebugFileNameKey);
		
		String strDebugLogPath = properties.getProperty(strDebugLogPathKey);
		
		bDebugLogStatus = Boolean.parseBoolean(strDebugLogStatus);
		
		strDebugLogPath = decryptPass(strDebugLogPath);
		strDebugFileName = decryptPass(strDebugFileName);
		
		long lLogConfigSize = 0;
		int nLogfileBackupSize = 0;
		boolean bNetworkLogStatus = true;
		
		boolean bEventLogStatus = true;
		
		strNetworkLogPath = decryptPass(strNetworkLogPath);
		strNetworkFileName = decryptPass(strNetworkFileName);
		
		strEventLogPath = decryptPass(strEventLogPath);
		strEventFileName = decryptPass(strEventFileName);
		
		try
		{
			lLogConfigSize = Long.parseLong(strLogConfigSize);
			nLogfileBackupSize = Integer.parseInt(strLogFileBkupSize);
		}
		catch(NumberFormatException numberFormatException)
		{
			lLogConfigSize = 1048576;
			nLogfileBackupSize = 1;
		}
		
		bNetworkLogStatus = Boolean.parseBoolean(strNetworkLogStatus);
		bEventLogStatus = Boolean.parseBoolean(strEventLogStatus);
		
		LogInfo logInfo = new LogInfo(strNetworkFileName,strEventFileName,lLogConfigSize,nLogfileBackupSize,
										strEventLogChangeDate,strNetLogChangeDate,bEventLogStatus,bNetworkLogStatus,strNetworkLogPath,
										strEventLogPath,strDebugFileName,strDebugLogChangeDate,bDebugLogStatus);
		return logInfo;										
	}
	
	/**
	 * Create and return the GPSInfo List from the Properties object
	 * @param properties
	 * @return GPSInfo List
	 */
	private List createGPSInfoList(Properties properties)
	{
		String strGPSInfo = properties.getProperty("GPSInformation");
		strTokenizer = new StringTokenizer(strGPSInfo,",");
		List list = new ArrayList();
		while(strTokenizer.hasMoreTokens())
		{
			 list.add(strTokenizer.nextToken());
		}
		return list;
	}
	
	/**
	 * This Method writes all the session information into the User session file
	 * @param sessionInfo SessionInfo object. 
	 * @throws IOException
	 */
	public void writeSessionInfo(SessionInfo sessionInfo) throws IOException
	{
		m_objLogController.addLogMsg("event","info","SecurityResourceManager.writeSessionInfo()---");
		properties = new Properties();
		String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
		String strDispMsgStateValue = encrypt(sessionInfo.isDisplayMsgState()+"");
		
		String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");
		String strTcpPepStatusValue = encrypt(sessionInfo.isTcpPepStatus()+"");
		
		/*************NETWORK LOG GENERATION*************************/
		LogInfo logInfo = sessionInfo.getLogInfo();
		
		String strNetLogPathKey = getMessageDigest("NetworkLogPath");
		String strNetLogPathValue = encrypt(logInfo.getNetworkFilePath()+"");
		
		String strNetFileNameKey = getMessageDigest("NetworkLogFileName");
		String strNetFileNameValue = encrypt(logInfo.getNetworkFileName()+"");
		/*************NETWORK LOG GENRATION OVER*****************/
		
		/*****************EVENT LOG GENERATION******************/
		String strEventLogPathKey = getMessageDigest("EventLogPath");
		String strEventLogPathValue = encrypt(logInfo.getEventFilePath()+"");
		
		String strEventFileNameKey = getMessageDigest("EventLogFileName");
		String strEventFileNameValue = encrypt(logInfo.getEventFileName()+"");
		/***************EVENT LOG GENERATION OVER*********************/
		
		properties.put("userName",sessionInfo.getUserID()+"");
		properties.put("UTName",sessionInfo.getUTName()+"");
		properties.put("UTProfileName",sessionInfo.getUTProfileName()+"");
		properties.put("ConnectionName",sessionInfo.getConnectionName()+"");
		properties.put("lastLaunchDate",sessionInfo.getLastDate()+"");
		properties.put("AudioStatus",sessionInfo.getAudioStatus()+"");
		properties.put("ResetCounter",sessionInfo.getResetCounter()+"");
		properties.put(strDispMsgStateKey,strDispMsgStateValue);
		properties.put(strTcpPepStatusKey,strTcpPepStatusValue);
		
		System.out.println("Writing the lastIP to file: "+sessionInfo.getLastIP());
		properties.put("lastIP",sessionInfo.getLastIP());
		properties.put("lastIPPort",sessionInfo.getLastIPPort()+"");
		properties.put("lastSerialPort",sessionInfo.getLastSerialPort()+"");
		System.out.println("Writing the last serial port to file: "+sessionInfo.getLastSerialPort());
		properties.put("interfaceType",sessionInfo.getInterfaceType()+"");
		properties.put("AutoConnectionStatus",sessionInfo.getAutoConnectionStatus()+"");
		
		if(sessionInfo.getBrandName() != null)
			properties.put("brandName",sessionInfo.getBrandName());
		
		if(sessionInfo.getM_strOtherPath() != null)
			properties.put("otherPath",sessionInfo.getM_strOtherPath());
		

		properties.put(strNetLogPathKey,strNetLogPathValue);
		properties.put(strNetFileNameKey,strNetFileNameValue);
		properties.put(strEventLogPathKey,strEventLogPathValue);
		properties.put(strEventFileNameKey,strEventFileNameValue);
		properties.put("NetworkLogChangeDate",logInfo.getNetworkLogChangeTime()+"");
		properties.put("EventLogChangeDate",logInfo.getEventLogChangeTime()+"");
		
		properties.put("LogConfigSize",logInfo.getLogSize()+"");
		properties.put("LogFileBackupSize",logInfo.getLogBackupFileSize()+"");
		properties.put("NetworkLogStatus",logInfo.isNetworkLogEnabled()+"");
		properties.put("EventLogStatus",logInfo.isEventLogEnabled()+"");
		
		String strGPSInfo = createGPSInfoString(sessionInfo.getGPSInfoList());
		properties.put("GPSInformation",strGPSInfo);
		
		String strGPSCityInfo = createGPSCityInfoString(sessionInfo.getGPSCityInfoList());
		properties.put("cityList",strGPSCityInfo);
		
		String strDebugLogPathKey = getMessageDigest("DebugLogPath");
		String strDebugLogPathValue = encrypt(logInfo.getDebugFilePath()+"");
		
		String strDebugFileNameKey = getMessageDigest("DebugLogFileName");
		String strDebugFileNameValue = encrypt(logInfo.getDebugFileName()+"");
		
		properties.put(strDebugLogPathKey,strDebugLogPathValue);
		properties.put(strDebugFileNameKey,strDebugFileNameValue);
		
		properties.put("DebugLogStatus",logInfo.isDebugLogEnabled()+"");
		properties.put("DebugLogChangeDate",logInfo.getDebugLogChangeTime()+"");
		properties.put("DebugFileName",logInfo.getDebugFileName()+"");
		if(sessionInfo.getLanguageCode() != null ) {
			System.out.println("Value of Language to be written in session info is " + sessionInfo.getLanguageCode());
			properties.put("languageCode", sessionInfo.getLanguageCode());
		}
		
		properties.put("PINSleep",Long.toString(sessionInfo.getPINSleep().longValue()));
		
		// Writing the Default APN Information                
		String strdefaultAPN = createDefaultAPNString(sessionInfo.getM_defaultAPN());
		properties.put("defaultAPN",strdefaultAPN);

		// Writing the Default Connection Information								
		properties.put("defaultConnection",sessionInfo.getDefaultConnID()+"");    
		
		// Writing the DataPollingPeriod            		
		properties.put("DataPollingPeriod",Integer.toString(sessionInfo.getDataPollingPeriod()));
		
		// Writing the DataPollingInterval            		
		properties.put("DataPollingInterval",Integer.toString(sessionInfo.getDataPollingInterval()));
		
		// Writing the RegistrationTimeout
		properties.put("RegistrationTimeout",Integer.toString(sessionInfo.getRegistrationTimeout()));		
		
		// Storing the ActiveDataConnectionName
		properties.put("LastActiveDataConnName",sessionInfo.getActivaDataConnName());
		
		// The session file is written under the absolute path of the working directory
		manager.writePropFile(new File("").getAbsolutePath() + ConstantClass.fileSeperator + "com/weldazo/config/UserSession.conf",properties);
		m_objLogController.addLogMsg("event","info","SecurityResourceManager.writeSessionInfo()---UserSession.conf updated successfully.");
	}
	
	private String createDefaultAPNString(APNInfo apnInfo) {			
		String strCredCheck = "n";
		if(apnInfo.getPromptStatus()) {
			strCredCheck = "y";
		}
		
		String strDefaultAPN = apnInfo.getApnName()+","+apnInfo.getDisplayName()+","+strCredCheck+",y";
		m_objLogController.addLogMsg("event","info","SecurityResourceManager.createDefaultAPNString()---"+strDefaultAPN);
		
		return strDefaultAPN;
		
	}
		
	private String createGPSInfoString(List gpsInfoList)
	{
		String strGPSInfo = "";
		if(gpsInfoList.size() > 0)
			strGPSInfo = (String)gpsInfoList.get(0);
		for(int i=1; i<gpsInfoList.size(); i++)
		{
			 strGPSInfo = strGPSInfo 
			 + "," + (String)gpsInfoList.get(i);
		}
		return strGPSInfo;
	}
	
	 private String decryptPass(String p_pass) 
	 {
		 
		 	String s_ls_in = null;
		    String s_ls_out = null;
		    String s_ls_temp = null;
		    
		    int s_li_ctr = 0;
		    int s_li_cnt = 0;
		    int s_li_temp = 0;
		    int s_li_count = 0;
		    long s_ll_temp = 0;
		    
		    s_ls_in = p_pass;

		    /*A leading '!' marks the string as encrypted     */
		    
		   
		    if(s_ls_in.substring(0, 1).equals("!")==true )
		    {
		      s_li_cnt = 1;
		    }
		    else
		    {
		      s_li_cnt = 0;
		    }
		    
		    
		    //We then check if the passwd is encrypted or not based upon our above condition
		    if(s_li_cnt!=1)
		    {
		      /*   If we find that the string is not encrypted then we will return the original
		        string     */
		      return s_ls_in;
		    }
		    else
		    {
		      //  String was encrypted....So we now try to decrypt it.
		
		      //We first remove the first character of the string
		      s_ls_in = s_ls_in.substring(1);
		
		
		      //Get the total length of this string
		      s_li_cnt = s_ls_in.length();
		
		      
		      s_ls_out = "";	
		
		      s_ll_temp = 0;
		      
		      // MAIN LOOP STARTS HERE
		      for(s_li_ctr = 1;s_li_ctr <= s_li_cnt;s_li_ctr++)
		      {
		        // We check each character of the string one by one
		       
		        s_li_temp = (int)s_ls_in.charAt(s_li_ctr - 1);
		
		        if(s_li_temp==36)
		        {
		          /*   Characters with ascii value 36 ('$') are skipped.   */         
		        }
		        else
		        {
		          // Base-62 digit: 0-9, A-Z, a-z
		          if((s_li_temp >= 48)&&(s_li_temp <= 57))
		            s_li_temp = s_li_temp - 48;
		          else if((s_li_temp >= 65)&&(s_li_temp <= 90))
		            s_li_temp = s_li_temp - 55;
		          else if((s_li_temp >= 97)&&(s_li_temp <= 122))
		            s_li_temp = s_li_temp - 61;
		
		           s_ll_temp = s_ll_temp * 62;
		
		           s_ll_temp = s_ll_temp + s_li_temp;
		           
		
		          if(s_li_ctr % 4 == 0) //  After every 4 characters have been processed
		          {
		            s_li_count = Long.toString(s_ll_temp).length();
		            
		
		            String s_ls_concat = "";
		
		            /*   Add zeros as necessary to make the string length equal six.    */
		            
		            for(int i=0;i<6-s_li_count;i++)
		              s_ls_concat = s_ls_concat + "0";
		            
		            
		
		            //Append the value padded to at least 6 characters
		            s_ls_out = s_ls_out + s_ls_concat + s_ll_temp;
		            s_ll_temp = 0;
		          }
		        }
		      }
		      
		      s_ls_in = s_ls_out;
		
		      // Halfing the string length
		      s_li_cnt = s_ls_in.length() / 2;
		
		
		      s_ls_out = "";
		      
		      for(s_li_ctr = 1;s_li_ctr <= s_li_cnt;s_li_ctr++)
		      {
		        //  Pair a digit from the first half (walking backwards from the middle)
		        //  with a digit from the second half (walking forwards from the middle)
		        s_ls_temp = String.valueOf(s_ls_in.charAt(s_li_cnt - s_li_ctr)) + s_ls_in.charAt(s_li_cnt + s_li_ctr - 1);
		
		        //  Two-digit value offset by 31 gives the character code
		        s_li_temp = Integer.parseInt(s_ls_temp) + 31;
		
		
		        //  We get the final string one character at a time
		        s_ls_out = s_ls_out + (char)s_li_temp;
		      }
		
		      /*   Trim and drop the first and last characters to get the final value.   */
		
		      s_ls_out = s_ls_out.trim();
		
		      s_ls_out = s_ls_out.substring(1);
		
		      s_ls_out = s_ls_out.substring(0,s_ls_out.length()-1);
		
		      // The character 31 and the three after it hold the code of one character
		      for(s_li_ctr = s_ls_out.indexOf(31); s_li_ctr != -1; s_li_ctr = s_ls_out.indexOf(31, s_li_ctr + 1))
		      {
		        s_li_temp = ((s_ls_out.charAt(s_li_ctr + 1) - 31) * 100 + s_ls_out.charAt(s_li_ctr + 2) - 31) * 100 + s_ls_out.charAt(s_li_ctr + 3) - 31;
		        s_ls_out = s_ls_out.substring(0, s_li_ctr) + (char)s_li_temp + s_ls_out.substring(s_li_ctr + 4);
		      }
		
		      // Decryption SUCCESSFUL
		      
		      return s_ls_out;
		    }
	}
	
	
	public String getMessageDigest(String str)
	{		
		char[] arrEncrypted = PasswordEncryptor.getPasswordEncryptor().encrypt(str.toCharArray());
		return new String(arrEncrypted);
	}
	/**
	 * This method encrypts the given message using the <code>Encrypt</code> class.
	 * @param str String to be encrypted. 
	 * @return String encrypted message. 
	 */
	public String encrypt(String str)
	{
		return Encrypt.encryptPass(str);
	}
	
	/**
	 * This method authenticates the given user password by extracting the digested
	 * password and checking with the stored password. 
	 * @param userPass String object
	 * @param storedPass String Object
	 * @return boolean true if password matches else false. 
	 */
	public boolean authenticate(String userPass, String storedPass)
	{
		String strDecryptedPass = decryptPass(userPass);
		String strDigestedPass = getMessageDigest(strDecryptedPass);
		return strDigestedPass.equals(storedPass);
	}
	
	// Retrieves the list of cities
	private List<String> createGPSCityInfoList(Properties properties)
	{
		String strCityInfo = properties.getProperty("cityList");
		strTokenizer = new StringTokenizer(strCityInfo,",");
		List<String> cityList = new ArrayList<String>();
		while(strTokenizer.hasMoreTokens()) {
			cityList.add(strTokenizer.nextToken());
		}
		return cityList;
	}
	
	
	private APNInfo createDefaultAPNInfo(Properties properties)
	{		
		String strDefaultAPNInfo = properties.getProperty("defaultAPN");
		strTokenizer = new StringTokenizer(strDefaultAPNInfo,",");
		String strAPNName = "", strDisplayName = "", strDefaultAPN = "", strCredCheck = "";
		boolean credCheckApn = true;
		int count = 0;
		while(strTokenizer.hasMoreTokens()) {
			if(count == 0) {
				strAPNName = strTokenizer.nextToken();
			} else if(count == 1) {
				strDisplayName = strTokenizer.nextToken();
			} else if(count == 2) {
				strCredCheck = strTokenizer.nextToken();
				if(strCredCheck.equalsIgnoreCase("n")) {
					credCheckApn = false;
				}
			} else if(count == 3) {
				strDefaultAPN = strTokenizer.nextToken();	
			}			
			count++;			
		}
		
		
		APNInfo info = new APNInfo(strAPNName, strDisplayName, credCheckApn, true);	
		return info;
		
	}
		
	// Builds the comma separated list of cities
	private String createGPSCityInfoString(List<String> gpsCityInfoList)
	{
		String strCityGPSInfo = "";
		if(gpsCityInfoList.size() > 0)
			strCityGPSInfo = gpsCityInfoList.get(0);
		for(int i=1; i<gpsCityInfoList.size(); i++)
		{
			 strCityGPSInfo = strCityGPSInfo + "," + gpsCityInfoList.get(i);
		}
		return strCityGPSInfo;
	}
	
	
	/**
	 * This Method updates the system configuration file with the string provided under the given key value.
	 * @param strKey String object for key. 
	 * @param strValue String object for value. 
	 * @throws IOException
	 */
	public void updateSysConfigFile(String strKey,String strValue) throws IOException
	{
		inputStream=manager.getResourceStream("com/weldazo/config/SysConfig.conf");
		properties=new Properties();
		try
		{
			properties.load(inputStream);
		}
		finally
		{
			inputStream.close();
		}
		String strOld=(String)properties.put(strKey,strValue);
		manager.writePropFile("com/weldazo/config/SysConfig.conf",properties);
	}

	/**
	 * Prints digests of sample values.
	 * @param args
	 */
	public static void main(String[] args)
	{
		SecurityResourceManager manager = new SecurityResourceManager();
		System.out.println("SecurityResourceManager.main() "+
				new SecurityResourceManager().getMessageDigest(manager.m_arrStrKeys[1]));
		System.out.println("SecurityResourceManager.main() "+
				new SecurityResourceManager().getMessageDigest("1.0 T1"));
		
		new SecurityResourceManager().getMessageDigest("2.0.0");
		System.out.println("SecurityResourceManager.main() "+new SecurityResourceManager().getMessageDigest("2.0.0"));
		
		PasswordEncryptor passwordEncryptor = PasswordEncryptor.getPasswordEncryptor();
		char[] arrEncrypted = passwordEncryptor.encrypt("2.0.0".toCharArray());
		
		System.out.println("SecurityResourceManager.main() "+new SecurityResourceManager()
				.getMessageDigest(new String(arrEncrypted)));	
		System.out.println("SecurityResourceManager.main() "+new String(arrEncrypted));	
	}
}
