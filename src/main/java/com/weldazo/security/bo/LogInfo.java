/*
 * Holds the logging settings for three logs (network, event and debug) as one value object: file
 * names, a log size, a backup file size, a change time per log and an enable flag per log. All
 * values come in through the constructor. Afterwards only the backup size, the event and network
 * change times and the three enable flags can be changed. Directory paths are not kept per
 * instance; the three path getters each return a fixed relative path constant.
 */
package com.weldazo.security.bo;

public class LogInfo
{
    private String m_strNetworkFileName;
    private String m_strEventFileName;
    private long m_lLogSize;
    private int m_nLogBackupFileSize;
    private String m_strEventLogChangeTime;
    private String m_strNetworkLogChangeTime;
    private boolean m_bIsEventLogEnabled;
    private boolean m_bIsNetworkLogEnabled;
    private String m_strNetworkFilePath;
    private boolean m_bIsDebugLogEnabled;
    private String m_strDebugLogChangeTime;
    private String m_strDebugFileName;

    /**
     * Relative directory paths with no leading slash, shared by all instances and visible within
     * the package.
     */
    static final String NETWORK_LOG_FILE_PATH = "LogFiles/NetworkLogFiles";
    static final String EVENT_LOG_FILE_PATH = "LogFiles/EventLogFiles";
    static final String DEBUG_LOG_FILE_PATH="LogFiles/DebugLogFile";
    /**
     * LogInfo class constructor
     */

    public LogInfo(String networkfileName, String eventFileName, long logSize, 
    		int logBkupfileSize,String eventLogChangeTime,String networkLogChangeTime,boolean isEventLogEnabled,boolean isNetworkLogEnabled,
    		String networkFilePath,String eventFilePath,String debugFileName,String debugLogChangeTime,boolean isDebugLogEnabled)
    {
    	// The constructor takes its arguments in a different order from the fields. The three
    	// debug values come last, as file name, then change time, then enabled flag, so callers
    	// must keep that order. Swapping two adjacent String arguments still compiles.
    	m_strNetworkFileName = networkfileName;
    	m_strEventFileName = eventFileName;
        m_lLogSize = logSize;
        m_nLogBackupFileSize = logBkupfileSize;
        m_strEventLogChangeTime = eventLogChangeTime;
        m_strNetworkLogChangeTime = networkLogChangeTime;
        m_bIsEventLogEnabled = isEventLogEnabled;        
        m_bIsNetworkLogEnabled = isNetworkLogEnabled;
        m_strNetworkFilePath = networkFilePath;
        m_bIsDebugLogEnabled = isDebugLogEnabled;
        m_strDebugFileName =debugFileName;
        m_strDebugLogChangeTime =debugLogChangeTime;                       
    }

    public String getNetworkFileName()
    {
        return m_strNetworkFileName;
    }

    public String getEventFileName()
    {
        return m_strEventFileName;
    }

    public long getLogSize()
    {
        return m_lLogSize;
    }

    public int getLogBackupFileSize()
    {
        return m_nLogBackupFileSize;
    }

    public String getEventLogChangeTime()
    {
        return m_strEventLogChangeTime;
    }
    public String getNetworkLogChangeTime()
    {
        return m_strNetworkLogChangeTime;
    }
    
    public boolean isEventLogEnabled()
    {
        return m_bIsEventLogEnabled;
    } 

    public boolean isNetworkLogEnabled()
    {
        return m_bIsNetworkLogEnabled;
    }
    
    /**
     * The result comes from the constant, not from m_strNetworkFilePath, so the path given to the
     * constructor does not change what this returns.
     */
    public String getNetworkFilePath()
    {
        return NETWORK_LOG_FILE_PATH;
    }

    public String getEventFilePath()
    {
        return EVENT_LOG_FILE_PATH;
    }    
    
    /**
     * Only the backup size, change times and enable flags have setters. File names, log size and
     * the debug change time keep their constructed values.
     */
    public void setLogBackupFileSize(int logBkupfileSize){
    	m_nLogBackupFileSize = logBkupfileSize;
    }
    
    public void setEventLogChangeTime(String logChangeTime){
    	m_strEventLogChangeTime =logChangeTime;
    }
    
    public void setNetworkLogChangeTime(String logChangeTime){
    	m_strNetworkLogChangeTime =logChangeTime;
    }
    public void setEventLogEnabled(boolean isLogEnabled){
    	m_bIsEventLogEnabled=isLogEnabled;
    }
    public void setNetworkLogEnabled(boolean isNetworkLogEnabled){
    	m_bIsNetworkLogEnabled=isNetworkLogEnabled;
    }
    
    public void setDebugLogEnabled(boolean isDebugLogEnabled){
    	m_bIsDebugLogEnabled=isDebugLogEnabled;
    }
    
    /**
     * Like the network and event path getters, this ignores instance state and returns the same
     * value for every object.
     */
    public String getDebugFilePath()
    {
        return DEBUG_LOG_FILE_PATH;
    }
    
    public String getDebugFileName()
    {
        return m_strDebugFileName;
    }

    public boolean isDebugLogEnabled()
    {
        return m_bIsDebugLogEnabled;
    }
    
    public String getDebugLogChangeTime(){
    	 return m_strDebugLogChangeTime;
    }
    
}
