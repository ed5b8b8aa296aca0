package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.FacilityRequest;
import com.weldazo.security.ui.SimPinChangeDialog;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.bo.CLCKInfo;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * The SecurityHandler handles PIN and facility password changes
 * and facility lock queries
 *
 */
public class SecurityHandler implements MenuItemListener {

    private SecurityRequestProcessor m_secReqProcessor = null;
    /**
     * Static, so the most recently created dialog is shared by every SecurityHandler.
     */
    private static SimPinChangeDialog s_stSimPinChangeDialog = null;

    public SecurityHandler() {
        m_secReqProcessor     = new SecurityRequestProcessor();
    }

    public boolean changePin(String pin, String newPin) {
        return changeFacilityPassword("SC", pin, newPin);
    }


    public boolean changeUTPin(String pin, String newPin) {
        return changeFacilityPassword("UT", pin, newPin);
    }

    /**
     * Changes the password of a facility
     *
     * @param facName facility name
     * @param pwd facility password
     * @param newPwd new facility password
     */
    public boolean changeFacilityPassword(String facName, String pwd, String newPwd)
    {
        // Set only when this method locked the facility itself, so it knows to unlock it again
        // afterwards.
        boolean bLocked = false;
        String strRes = "";
        CLCKInfo clckInfo = null;

        //The facilities AB, AC and AG are not queried for their lock state
        if(!facName.equals("AB") && !facName.equals("AC") && !facName.equals("AG"))
        {
        	clckInfo = new CLCKInfo(facName, "2", null, null);

	        //Send AT+CLCK=[pin],2 Query the lock state
	        strRes = sendCLCKCmd(clckInfo).trim();

	        // Status "0" means the lock is off; the facility is locked with the current password
	        // before its password is changed.
	        if(strRes.equals("0"))
	        {

	            //Set mode 1 with the current password.
	            clckInfo = new CLCKInfo(facName, "1", pwd, null);
	            strRes   = sendCLCKCmd(clckInfo).trim();
	            bLocked  = true;

	        }

            // An empty reply means the query or the lock failed (sendCLCKCmd returns "" on any
            // error), so the password change is not attempted.
            if(strRes.equalsIgnoreCase(""))
            {
                return false;
            }
        }
        //Send AT+CPWD=[pin],[old pwd],[new pwd]

        FacilityRequest facRequest = new FacilityRequest("Change Facility Password", facName, pwd, newPwd);
        strRes = setNewFacilityPassword(facRequest).trim();


        // Unlocks with newPwd because the password has just changed; when this runs, the returned
        // result is this step's reply, not the password change's.
        if(!strRes.equals("") && bLocked)
        {
            //Restore mode 0. Send AT+CLCK=[pin],0,[new pin]
            clckInfo = new CLCKInfo(facName, "0", newPwd, null);
            strRes   = sendCLCKCmd(clckInfo).trim();
        }
        else if(bLocked)
        {
            // The change failed: restore mode 0 with the current password; the result stays the
            // failed change's.
            sendCLCKCmd(new CLCKInfo(facName, "0", pwd, null));
        }

        // Only "OK", in any letter case, counts as success; an empty or any other reply gives
        // false.
        if (strRes.equalsIgnoreCase("OK"))
            return true;
        else
            return false;
    }

    /**
     * Returns null when the request fails; errors other than BusinessException are shown to the
     * user.
     */
    public Map getAllFacilities()
    {
        FacilityRequest facilityRequest = new FacilityRequest("Get All Facilities", null, null, null);
        UTResponse utResponse = null;
        Map map = null;

        try
        {
            utResponse = m_secReqProcessor.process("CPwd", facilityRequest);
            if(utResponse.hasErrors())
            {
                String strError = (String) utResponse.getError();
                MessageHandler.displayMessage(strError);
            }
            else
            {
                map = (Map) utResponse.getResponse();
            }
        }
        catch(UTStateFatalException utsfEx)
        {
            MessageHandler.displayMessage(utsfEx.getMessage());
        }
        catch(TimeOutException toEx)
        {
            MessageHandler.displayMessage(toEx.getMessage());
        }
        catch(ConnectionException cEx)
        {
            MessageHandler.displayMessage(cEx.getMessage());
        }
        catch(BusinessException bEx)
        {
            //Business errors are not displayed here.
        }

        return map;
    }
    /**
     * Queries the current lock state of a facility
     *
     * @param strPINCode facility name
     * @return the lock status, or an empty string on failure
     */
    public String getPINLockStatus(String strPINCode) {
        // Mode "2" is the query mode; the returned status is "" if the request failed.
        CLCKInfo clckInfo = new CLCKInfo(strPINCode, "2", null, null);

        //Send AT+CLCK=[pin],2
        return sendCLCKCmd(clckInfo);
    }

    /**
     * Sets the lock mode of a facility
     *
     * @param strPINCode
     * @param strMode
     * @param strPassword
     */
    public String setPINLockStatus(String strPINCode, String strMode, String strPassword) {

        CLCKInfo clckInfo = new CLCKInfo(strPINCode, strMode, strPassword, null);
        return sendCLCKCmd(clckInfo);
    }

    /**
     * Returns "" on any error. A List reply uses only its first element, either a CLCKInfo whose
     * status is returned or a String.
     */
    private String sendCLCKCmd(CLCKInfo clckInfo)
    {
        UTResponse utResponse = null;
        String strResponse = "";

        try
        {
            utResponse = m_secReqProcessor.process("CLCK", clckInfo);
            if(utResponse.hasErrors())
            {
                String strError = (String) utResponse.getError();
                MessageHandler.displayMessage(strError);
            }
            else if (utResponse.getResponse() instanceof List)
            {
                List list = (List) utResponse.getResponse();
                if (list.get(0) instanceof CLCKInfo)
                {
                    CLCKInfo responseClckInfo = (CLCKInfo) list.get(0);
                    strResponse = responseClckInfo.getStatus();
                }
                else
                {
                    strResponse = (String)list.get(0);
                }
            }
            else
            {
                strResponse = (String) utResponse.getResponse();
            }
        }
        catch(UTStateFatalException utsfEx)
        {
            MessageHandler.displayMessage(utsfEx.getMessage());
        }
        catch(TimeOutException toEx)
        {
            MessageHandler.displayMessage(toEx.getMessage());
        }
        catch(ConnectionException cEx)
        {
            MessageHandler.displayMessage(cEx.getMessage());
       }
        catch(BusinessException bEx)
        {
            //Business errors are not displayed here.
        }

        return strResponse;
    }

    /**
     * Returns "" on any error; callers treat the empty string as failure.
     */
    private String setNewFacilityPassword(FacilityRequest facilityRequest)
    {
        UTResponse utResponse = null;
        String strResponse = "";

        try
        {
            utResponse = m_secReqProcessor.process("CPwd", facilityRequest);
            if(utResponse.hasErrors())
            {
                String strError = (String) utResponse.getError();
                MessageHandler.displayMessage(strError);
            }
            else
            {
                strResponse = (String) utResponse.getResponse();
            }
        }
        catch(UTStateFatalException utsfEx)
        {
            MessageHandler.displayMessage(utsfEx.getMessage());
        }
        catch(TimeOutException toEx)
        {
            MessageHandler.displayMessage(toEx.getMessage());
        }
        catch(ConnectionException cEx)
        {
            MessageHandler.displayMessage(cEx.getMessage());
       }
        catch(BusinessException bEx)
        {
            //Business errors are not displayed here.
        }

        return strResponse;
    }
    
    /**
     * Returns null when the screen resource file is not found.
     */
    public Map getScreenMap(String uiName)
    {

        Map map=null;
			try {
				map = ScreenResourceManager.getScreenElements(uiName);
			} catch (FileNotFoundException e) {
				MessageHandler.displayMessage(e.getMessage());
			}
        
        return map;
    }

    /**
     * Creates the SIM PIN change dialog
     *
     * @param actionEvent
     */
    public void init(ActionEvent actionEvent)
    {
        // Create the dialog under the native Look and Feel, then restore the launchpad one
        setNativeLookAndFeel();
        // Created between the two look-and-feel calls so the dialog's components take the system
        // look and feel.
        s_stSimPinChangeDialog = new SimPinChangeDialog();
        setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
    }

    /**
     * Sets the Look And Feel
     *
     * @param lookAndFeel
     */
    public void setLookAndFeel( LookAndFeel lookAndFeel )
    {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (Exception exception) {
            //Ignored, the current laf stays.
        }
    }

    /**
     * Sets the Native Look And Feel
     */
    public void setNativeLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        }
        catch (Exception ex)
        {
            //oh well, go with what we've got
        }
    }

}
