package com.weldazo.security.resource;

import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class provides interfaces to the property files needed for Security
 * operation and satisfies the service requests based upon the input.
 * Several keys and values in the property files are stored encrypted. Read
 * and write to property files are done using property objects.
 */
public class SecurityResourceManager {

    /** Path separator used in resource paths */
    private static final String FILE_SEPARATOR = "/";

    /** System Configuration file path */
    private static final String SYS_CONFIG_FILE_PATH =
        "com/weldazo/configfiles/SysConfig.conf";

    /** User Session file path */
    private static final String SESSION_CONFIG_FILE_PATH =
        "com/weldazo/configfiles/UserSession.conf";

    /**
     * Contains the keys which needs to be looked for in system configuration
     * file.
     */
    private String m_arrStrKeys[] =
        { "Edition", "Version", "LanguageOpted", "LanguageOpted",
          "SystemTrayStatus", "UpdateVersion" };

    /**
     * This method reads the properties file and extracts the system information
     * intended by the user.
     * @return MMISysInfo will return system information details.
     * @throws Exception if the read interface is called with the non existing
     *                   key.
     */
    public MMISysInfo readMMISysInfo ( )
                        throws Exception {
        SecurityResourceHelper secResHelper = new SecurityResourceHelper ();
        Properties properties = secResHelper.readPropFile ( SYS_CONFIG_FILE_PATH );
        String strName = properties.getProperty ( "Name" );
        String strVersionDate = properties.getProperty ( "VersionDate" );
        String strInstallDate = properties.getProperty ( "InstallDate" );
        String strEditionKey = getMessageDigest ( m_arrStrKeys[0]);
        String strVersionKey = getMessageDigest ( m_arrStrKeys[1]);
        String strLanguageOptedKey = getMessageDigest ( m_arrStrKeys[2]);
        String strLanguageCodeKey = getMessageDigest ( m_arrStrKeys[3]);
        String strUpdateVersionKey = getMessageDigest ( m_arrStrKeys[5]);
        String strEdition = properties.getProperty ( strEditionKey );
        String strVersion = properties.getProperty ( strVersionKey );
        String strUpdateVersion = properties.getProperty ( strUpdateVersionKey );
        String strLanguageOpted = properties.getProperty ( strLanguageOptedKey );
        String strLanguageCode = properties.getProperty ( strLanguageCodeKey );
        // Decryption of these values in progress
        strEdition = decryptPass ( strEdition );
        strVersion = decryptPass ( strVersion );
        strUpdateVersion = decryptPass ( strUpdateVersion );
        strLanguageOpted = decryptPass ( strLanguageOpted );
        strLanguageCode = decryptPass ( strLanguageCode );
        // ~presently it returns true always as of now
        boolean bSystemTrayStatus = true;
        ServiceCenterInfo servCenterInfo = createServiceCenterInfo ( properties );
        MMISysInfo mmiSysInfo = new MMISysInfo ( strName, strEdition,
                                            strVersion, strVersionDate,
                                            strInstallDate, strLanguageOpted,
                                            strLanguageCode, bSystemTrayStatus,
                                            servCenterInfo, strUpdateVersion );
        return mmiSysInfo;
    }

    /**
     * Creates and sets service center details required. Create the specific
     * service center information object with the data present.
     * @param properties
     * @return
     */
    private ServiceCenterInfo createServiceCenterInfo ( Properties properties ) {
        String strContactPersonName = properties.getProperty ( "ContactPersonName" );
        String strCompanyName = properties.getProperty ( "CompanyName" );
        String strAddress1 = properties.getProperty ( "Address1" );
        String strAddress2 = properties.getProperty ( "Address2" );
        String strCity = properties.getProperty ( "City" );
        String strZipcode = properties.getProperty ( "Zipcode" );
        String strCountry = properties.getProperty ( "Country" );
        String strEmail = properties.getProperty ( "Email" );
        String strFaxNo = properties.getProperty ( "FaxNo" );
        String strWebsite = properties.getProperty ( "Website" );
        String strSMSNumber = properties.getProperty ( "SMSNumber" );
        String strTelephoneNumber = properties.getProperty ( "TelephoneNumber" );
        ServiceCenterInfo servCenterInfo = new ServiceCenterInfo (
                        strContactPersonName, strCompanyName, strAddress1,
                        strAddress2, strCity, strZipcode, strCountry, strEmail,
                        strWebsite, strSMSNumber, strTelephoneNumber, strFaxNo );
        return servCenterInfo;
    }

    /**
     *  Write to System Configuration File
     * @param map the keys and values to be stored; both are encrypted before
     *            writing
     * @throws Exception
     */
    public void updateSysConfigFile ( Map map )
                    throws Exception {
        SecurityResourceHelper secResHelper = new SecurityResourceHelper ();
        Properties properties = secResHelper.readPropFile ( SYS_CONFIG_FILE_PATH );
        Set keySet = map.keySet ();
        Iterator iterator = keySet.iterator ();
        while ( iterator.hasNext ()) {
            String strKey = iterator.next ().toString ();
            String strValue = ( String ) map.get ( strKey );
            strKey = getMessageDigest ( strKey );
            strValue = encrypt ( strValue );
            properties.put ( strKey, strValue );
        }
        secResHelper.writePropFile ( SYS_CONFIG_FILE_PATH, properties );
    }

    /**
     * Reads the information from Session configuration file
     * @return Instatiates the Session Information object with the information
     *         fetched from the Configuration file.
     * @throws Exception in case if the property read fails or if the File is
     *                   not present.
     */
    public SessionInfo readSessionInfo ()
                        throws Exception {
        SecurityResourceHelper secResHelper = new SecurityResourceHelper();
        Properties properties = secResHelper.readPropFile ( SESSION_CONFIG_FILE_PATH );
        String strDispMsgStateKey = getMessageDigest ( "DisplayMessageState" );
        String strTcpPepStatusKey = getMessageDigest ( "Tcp-PepStatus" );
        String strUserName = properties.getProperty ( "userName" );
        String strUTName = properties.getProperty ( "UTName" );
        if (strUTName.toLowerCase().indexOf("nera")==0) {
            strUTName = "Nera";
        }//if
        if (strUTName.toLowerCase().indexOf("tt")==0) {
            strUTName = "TT";
        }//if
        String strUTProfileName = properties.getProperty ( "UTProfileName" );
        String strConnName = properties.getProperty ( "ConnectionName" );
        String strLaunchDate = properties.getProperty ( "lastLaunchDate" );
        String strLastIP = properties.getProperty ( "lastIP" );
        String strLastIPPort = properties.getProperty ( "lastIPPort" );
        String strLastSerialPort = properties.getProperty ( "lastSerialPort" );
        String strInterfaceType = properties.getProperty ( "interfaceType" );
        String strAutoConnectionStatus =
                                        properties.getProperty ( "AutoConnectionStatus" );
        String brand=properties.getProperty("brandName");
        String code=properties.getProperty("languageCode");
        String strDispMsgState = properties.getProperty ( strDispMsgStateKey );
        String strTcpPepStatus = properties.getProperty ( strTcpPepStatusKey );
        String strlastCGMIResponse = properties.getProperty( "LastCGMIResponse" );
        String strlastCGMMResponse = properties.getProperty( "LastCGMMResponse" );
        String strOtherPath = properties.getProperty( "otherPath" );
        
        strDispMsgState = decryptPass ( strDispMsgState );
        strTcpPepStatus = decryptPass ( strTcpPepStatus );
        boolean bTcpPepStatus = new Boolean ( strTcpPepStatus ).booleanValue ();
        boolean bDisplayMsgState =
                        new Boolean ( strDispMsgState ).booleanValue ();
        String strResetCounter = properties.getProperty ( "ResetCounter" );
        boolean bAutoConnectionStatus =
                        new Boolean ( strAutoConnectionStatus ).booleanValue ();
        LogInfo logInfo = createLogInfo ( properties );
        List gpsInfoList = createGPSInfoList ( properties );
        List gpsCityInfoList = createGPSCityInfoList(properties);
        Long PINSleep = Long.parseLong((String)properties.get("PINSleep"));
                // the audio status is always passed as 0
                SessionInfo sessionInfo = new SessionInfo ( strUserName, strUTName,
                                                        strUTProfileName,
                                                        strConnName,
                                                        bDisplayMsgState,
                                                        strLaunchDate,
                                                        bTcpPepStatus, 0,
                                                        strResetCounter,
                                                        logInfo,
                                                        gpsInfoList, strLastIP,
                                                        strLastIPPort,
                                                        strLastSerialPort,
                                                        strInterfaceType,
                                                        bAutoConnectionStatus,
                                                        gpsCityInfoList,brand,code,strlastCGMIResponse,strlastCGMMResponse,strOtherPath,PINSleep);

                return sessionInfo;
    }

    /**
     * Creates the logging information object attaching with the details got
     * from the configuration file.
     * @param properties
     * @return LogInfo the object having Logging Informations.
     */
    private LogInfo createLogInfo ( Properties properties ) {
        // Digested keys for the encrypted entries
        String strNetLogPathKey = getMessageDigest ( "NetworkLogPath" );
        String strNetFileNameKey = getMessageDigest ( "NetworkLogFileName" );
        String strEventLogPathKey = getMessageDigest ( "EventLogPath" );
        String strEventFileNameKey = getMessageDigest ( "EventLogFileName" );
        String strNetworkLogPath = properties.getProperty ( strNetLogPathKey );
        String strNetworkFileName = properties.getProperty ( strNetFileNameKey );
        String strEventLogPath = properties.getProperty ( strEventLogPathKey );
        String strEventFileName = properties.getProperty ( strEventFileNameKey );
        //This contains the time only
        String strNetLogChangeDate =
                        properties.getProperty ( "NetworkLogChangeDate" );
        String strEventLogChangeDate =
                        properties.getProperty ( "EventLogChangeDate" );
        String strLogConfigSize =
                        properties.getProperty ( "LogConfigSize" );
        String strLogFileBkupSize =
                        properties.getProperty ( "LogFileBackupSize" );
        String strNetworkLogStatus =
                        properties.getProperty ( "NetworkLogStatus" );
        String strEventLogStatus =
                        properties.getProperty ( "EventLogStatus" );
        long lLogConfigSize = 0;
        int nLogfileBackupSize = 0;
        boolean bNetworkLogStatus = true;
        boolean bEventLogStatus = true;
        strNetworkLogPath = decryptPass ( strNetworkLogPath );
        strNetworkFileName = decryptPass ( strNetworkFileName );
        strEventLogPath = decryptPass ( strEventLogPath );
        strEventFileName = decryptPass ( strEventFileName );
        try {
            lLogConfigSize = Long.parseLong ( strLogConfigSize );
            nLogfileBackupSize = Integer.parseInt ( strLogFileBkupSize );
        } //try
        catch ( NumberFormatException numberFormatException ) {
            lLogConfigSize = 1048576;
            nLogfileBackupSize = 1;
        }//end of catch
        bNetworkLogStatus = ( new Boolean ( strNetworkLogStatus )).booleanValue ();
        bEventLogStatus = ( new Boolean ( strEventLogStatus )).booleanValue ();
        boolean bDebugLogStatus = true ;
        String strDebugLogStatus = properties.getProperty ( "DebugLogStatus" );
        String strDebugLogChangeDate = properties.getProperty ( "DebugLogChangeDate" );
        String strDebugFileName = properties.getProperty ( "DebugFileName" );
        bDebugLogStatus = ( new Boolean ( strDebugLogStatus )).booleanValue ();
        LogInfo logInfo = new LogInfo ( strNetworkFileName, strEventFileName,
                                        lLogConfigSize, nLogfileBackupSize,
                                        strEventLogChangeDate,
                                        strNetLogChangeDate, bEventLogStatus,
                                        bNetworkLogStatus, strNetworkLogPath,
                                        strEventLogPath, strDebugFileName,
                                        strDebugLogChangeDate, bDebugLogStatus );
        return logInfo;
    }

    /**
     * This will create and return the list of GPS informations that has been
     * obtained from the configuration file.
     * @param properties
     * @return LIst List of GPS information
     */
    private List createGPSInfoList ( Properties properties ) {
        String strGPSInfo = properties.getProperty ( "GPSInformation" );
        StringTokenizer strTokenizer = new StringTokenizer ( strGPSInfo, "," );
        List list = new ArrayList ();
        while ( strTokenizer.hasMoreTokens ()) {
            list.add ( strTokenizer.nextToken ());
        }
        return list;
    }

    /**
     * Writes the information into the session configuration file. During the
     * closing of the application, the functionality is called so that changes
     * are saved to the files.
     * @param sessionInfo the object which is passed on to the security Manager
     *                to satisfy the request
     * @throws Exception if the file is not present.
     */
    public void writeSessionInfo ( SessionInfo sessionInfo )
                    throws Exception {
        Properties properties = new Properties ();
        String strDispMsgStateKey = getMessageDigest ( "DisplayMessageState" );
        String strDispMsgStateValue = encrypt ( sessionInfo.isDisplayMsgState () + "" );
        String strTcpPepStatusKey = getMessageDigest ( "Tcp-PepStatus" );
        String strTcpPepStatusValue = encrypt ( sessionInfo.isTcpPepStatus () + "" );
        LogInfo logInfo = sessionInfo.getLogInfo ();
        // encrypts the values to be stored in various fields in the file
        String strNetLogPathKey = getMessageDigest ( "NetworkLogPath" );
        String strNetLogPathValue = encrypt ( logInfo.getNetworkFilePath () + "" );
        String strNetFileNameKey = getMessageDigest ( "NetworkLogFileName" );
        String strNetFileNameValue = encrypt ( logInfo.getNetworkFileName () + "" );
        String strEventLogPathKey = getMessageDigest ( "EventLogPath" );
        String strEventLogPathValue = encrypt ( logInfo.getEventFilePath () + "" );
        String strEventFileNameKey = getMessageDigest ( "EventLogFileName" );
        String strEventFileNameValue = encrypt ( logInfo.getEventFileName () + "" );
        properties.put ( "userName", sessionInfo.getUserID () + "" );
        properties.put ( "UTName", sessionInfo.getUTName () + "" );
        properties.put ( "UTProfileName", sessionInfo.getUTProfileName () + "" );
        properties.put ( "ConnectionName", sessionInfo.getConnectionName () +
                                           "" );
        properties.put ( "lastLaunchDate", sessionInfo.getLastDate () + "" );
        properties.put ( "AudioStatus", "" + sessionInfo.getAudioStatus () + "" );
        properties.put ( "ResetCounter", "" +
                                         sessionInfo.getResetCounter () + "" );
        properties.put ( strDispMsgStateKey, strDispMsgStateValue );
        properties.put ( strTcpPepStatusKey, strTcpPepStatusValue );
        LogController.getLogController();
        LogController.addLogMsg("debug", "info", getClass()
                                                                .getName()
                                                                + ":" + "Writing the lastIP to file: " + sessionInfo.getLastIP());
        properties.put ( "lastIP", sessionInfo.getLastIP () );
        properties.put ( "lastIPPort", sessionInfo.getLastIPPort () + "" );
        properties.put ( "lastSerialPort",
                                        sessionInfo.getLastSerialPort () + "" );
        properties.put ( "interfaceType", sessionInfo.getInterfaceType () +
                                          "" );
        properties.put ( "AutoConnectionStatus",
                                        sessionInfo.getAutoConnectionStatus () +
                                        "" );
        if(sessionInfo.getBrandName()!=null){
        properties.put("brandName",sessionInfo.getBrandName());    
        }
        if(sessionInfo.getLanguageCode()!=null){
            System.out.println("Value of Language to be written in session info is "+sessionInfo.getLanguageCode());
        properties.put("languageCode",sessionInfo.getLanguageCode());
        }
        if(sessionInfo.getLastCGMIResponse()!=null){
        properties.put("LastCGMIResponse",sessionInfo.getLastCGMIResponse());
        }
        if(sessionInfo.getLastCGMMResponse()!=null){
        properties.put("LastCGMMResponse",sessionInfo.getLastCGMMResponse());
        }
        if(sessionInfo.getM_strOtherPath()!=null){
        properties.put("otherPath",sessionInfo.getM_strOtherPath());    
        }
        // Not storing password to session file
        properties.put ( strNetLogPathKey, strNetLogPathValue );
        properties.put ( strNetFileNameKey, strNetFileNameValue );
        properties.put ( strEventLogPathKey, strEventLogPathValue );
        properties.put ( strEventFileNameKey, strEventFileNameValue );
        properties.put ( "NetworkLogChangeDate",
                                        logInfo.getNetworkLogChangeTime () + "" );
        properties.put ( "EventLogChangeDate",
                                        logInfo.getEventLogChangeTime () + "" );
        properties.put ( "LogConfigSize", logInfo.getLogSize () + "" );
        properties.put ( "LogFileBackupSize",
                                        logInfo.getLogBackupFileSize () + "" );
        properties.put ( "NetworkLogStatus",
                                        logInfo.isNetworkLogEnabled () + "" );
        properties.put ( "EventLogStatus", logInfo.isEventLogEnabled () +
                                           "" );
        properties.put ( "DebugLogStatus", logInfo.isDebugLogEnabled () +
                                           "" );
        properties.put ( "DebugLogChangeDate",
                                        logInfo.getDebugLogChangeTime ());
        properties.put ( "DebugFileName", logInfo.getDebugFileName ());
        String strGPSInfo = createGPSInfoString ( sessionInfo.getGPSInfoList ());
        properties.put("GPSInformation",strGPSInfo);
        String strGPSCityInfo = createGPSCityInfoString(sessionInfo.getGPSCityInfoList());
        properties.put("cityList",strGPSCityInfo);
        properties.put("PINSleep",Long.toString(sessionInfo.getPINSleep()));
        SecurityResourceHelper secResHelper = new SecurityResourceHelper ();
        secResHelper.writePropFile ( SESSION_CONFIG_FILE_PATH, properties );
    }

    /**
     * Handy utility routine to make-a-string-comma-separated
     * @param gpsInfoList list object that has the Gps Information Lists
     * @return String a String containing comma separated values.
     */
    private String createGPSInfoString ( List gpsInfoList ) {
        String strGPSInfo = "";
        if ( gpsInfoList.size () > 0 ) {
            strGPSInfo = ( String ) gpsInfoList.get ( 0 );
        }
        for ( int i = 1 ; i < gpsInfoList.size () ; i++ ) {
            strGPSInfo += "," +
                          ( String ) gpsInfoList.get ( i );
        }
        return strGPSInfo;
    }

    /**
     * Decrypts a value stored in the configuration files. Values not starting
     * with "!" are returned unchanged.
     * @param strEncPassword string which needs be decrypted.
     * @return String decrypted value which is compared with the users input for
     *                authentication purpose.
     */
    private String decryptPass ( String strEncPassword ) {
        // Encrypted input being processed
        String input = null;
        // Resulting string
        String output = null;
        // Two-digit pair taken from the intermediate string
        String temp = null;
        int ctr = 0, count = 0;
        int charValue = 0;
        int digitCount = 0;
        long accumulator = 0;
        input = strEncPassword;
        if ( input.substring ( 0, 1 ).equals ( "!" )) {
            count = 1;
        } //if
        else {
            count = 0;
        }
        if ( count != 1 ) {
            return input;
        }
        input = input.substring ( 1 );
        count = input.length ();
        output = "";
        accumulator = 0;
        // Each group of four base-62 symbols yields a six-digit decimal block
        for ( ctr = 1 ; ctr <= count ; ctr++ ) {
            charValue = ( int ) input.charAt ( ctr - 1 );
            if ( charValue != 36 ) {
                if (( charValue >= 48 ) && ( charValue <= 57 )) {
                    charValue = charValue - 48;
                } //if
                else {
                    if (( charValue >= 65 ) && ( charValue <= 90 )) {
                        charValue = charValue - 55;
                    } //if
                    else {
                        if (( charValue >= 97 ) && ( charValue <= 122 )) {
                            charValue = charValue - 61;
                        } //if
                    }//end of else
                } //end of else
                accumulator = ( accumulator * 62 ) + charValue;
                if (( ctr % 4 ) == 0 ) {
                    digitCount =
                                    new Long ( accumulator ).toString ().length ();
                    String padding = "";
                    for ( int i = 0 ; i < ( 6 - digitCount ) ; i++ ) {
                        padding += "0";
                    }
                    output += padding + accumulator;
                    accumulator = 0;
                }
            }//if
        } //for
        input = output;
        count = input.length () / 2;
        output = "";
        // Digits are paired outward from the middle; each pair plus 31 is a character
        for ( ctr = 1 ; ctr <= count ; ctr++ ) {
            temp = new Character ( input.charAt ( count - ctr )).toString () +
                   new Character ( input.charAt ( count + ctr - 1 )).toString ();
            charValue = new Integer ( temp ).intValue () + 31;
            output += ( char ) charValue;
        } //for
        output = output.trim ();
        output = output.substring ( 1 );
        output = output.substring ( 0, output.length () - 1 );
        // The character 31 and the three after it hold the code of one character
        for ( ctr = output.indexOf ( 31 ) ; ctr != -1 ; ctr = output.indexOf ( 31, ctr + 1 )) {
            charValue = (( output.charAt ( ctr + 1 ) - 31 ) * 100 + output.charAt ( ctr + 2 ) - 31 ) * 100
                        + output.charAt ( ctr + 3 ) - 31;
            output = output.substring ( 0, ctr ) + ( char ) charValue + output.substring ( ctr + 4 );
        }
        return ( output );
    }

    /**
     * Computes the message digest of the value passed to it. It is used for
     * the keys written to and read from the resource files.
     * @param text the input to be digested.
     * @return the digested value.
     */
    public String getMessageDigest ( String text ) {
        PasswordEncryptor passwordEncryptor = new PasswordEncryptor ();
        char arrEncrypted[] = passwordEncryptor.encrypt ( text.toCharArray ());
        return new String ( arrEncrypted );
    }

    /**
     * This method is called internally to encrypt the values.
     * @param text
     * @return
     */
    public String encrypt ( String text ) {
        return Encrypt.encryptPass ( text );
    }

    /**
     * Decrypts the user input, digests it and compares it with the stored
     * digest.
     * @param userPass
     * @param storedPass
     * @return true if the digests match
     */
    public boolean authenticate ( String userPass, String storedPass ) {
        String strDecryptedPass = decryptPass ( userPass );
        String strDigestedPass = getMessageDigest ( strDecryptedPass );
        return ( strDigestedPass.equals ( storedPass ));
    }
    
    private List createGPSCityInfoList(Properties properties) {
        String strCityInfo = properties.getProperty("cityList");
        StringTokenizer strTokenizer = new StringTokenizer(strCityInfo, ",");
        List cityList = new ArrayList();
        while (strTokenizer.hasMoreTokens()) {
            cityList.add(strTokenizer.nextToken());
        }
        return cityList;
    }
    
    private String createGPSCityInfoString(List gpsCityInfoList)
    {
        String strCityGPSInfo = "";
        if(gpsCityInfoList.size() > 0)
            strCityGPSInfo = (String)gpsCityInfoList.get(0);
        for(int i = 1; i < gpsCityInfoList.size(); i++)
            strCityGPSInfo = (new StringBuilder(String.valueOf(strCityGPSInfo))).append(",").append((String)gpsCityInfoList.get(i)).toString();

        return strCityGPSInfo;
    }
    
    public void updateSysConfigFile ( String strKey, String strValue )
    throws Exception {
SecurityResourceHelper secResHelper = new SecurityResourceHelper ();
Properties properties = secResHelper.readPropFile ( SYS_CONFIG_FILE_PATH );
secResHelper.writePropFile ( SYS_CONFIG_FILE_PATH, properties );
}


}
