/*
 * Handles every action of the RequirePINScreen dialog, telling them apart by the action command
 * that screen assigns, and reaches the dialog through its singleton getScreen. Choosing a facility
 * queries its current lock state through SecurityManager and sets the radio buttons to match.
 * Clicking a state radio button reveals the password field. OK sends the chosen state and the
 * password as a lock change, but only while that field is shown. Cancel closes the dialog, and
 * Help opens the REQUIRE_PIN help topic.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.telephony.Model.TelephonyDataModelBo;
import com.weldazo.telephony.bo.CLCKInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A listener class which implements ActionListener interface.
 * It listens to the actions of the Require PIN screen: facility selection,
 * radio button clicks and button clicks.
 */
public class RequirePINListener implements ActionListener
{
    
    /***
     * Implementation of the action listener interface to listen to button clicks.
     * @param actionEvent ActionEvent
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        String strActionCmd = actionEvent.getActionCommand();
        
        if (strActionCmd.equals("Select"))
        {
            
            String strPINCode = RequirePINScreen.getScreen().getPINCode();
            // A query uses the selected facility code with the single input value "2"; both are
            // set on the shared SecurityManager before changeLock is called.
            SecurityManager.getSecurityManager().setFacility(strPINCode);
            CLCKInfo info = null;
            ArrayList<String> list = new ArrayList<String>();
            list.add("2");
            SecurityManager.getSecurityManager().setInputData(list);
            SecurityManager.getSecurityManager().changeLock();
            List responseList = TelephonyDataModelBo.getTelphonyServiceBo().getM_CLCKRespList();
            // Only the first response is read; if there is no response, info stays null and the
            // radio buttons keep their state.
            if (responseList.size() > 0)
            {
                info = (CLCKInfo) responseList.get(0);
                
            }
            if (info != null)
            {
                System.out.println("RequirePINListener.actionPerformed()--------SELECT--------- " + info.getStatus());
                // Status "0" selects the disable button and "1" the enable button; any other
                // status leaves both as they are.
                if (info.getStatus().equalsIgnoreCase("0"))
                {
                    RequirePINScreen.getScreen().lockActive();
                }
                if (info.getStatus().equalsIgnoreCase("1"))
                {
                    RequirePINScreen.getScreen().lockInActive();
                }
            }
            
            // Hides and clears the password field, so a new facility always needs a fresh state
            // click before OK sends anything.
            RequirePINScreen.getScreen().selectionChanged();
        }
        if (strActionCmd.equals("Change State"))
        {
            RequirePINScreen.getScreen().changeState();
        }
        if (strActionCmd.equals("OK"))
        {
            // A hidden password field means no state was clicked since the last facility choice,
            // so OK just closes the dialog without a change.
            if (RequirePINScreen.getScreen().isPasswordFieldVisible())
            {
                String strPINCode = RequirePINScreen.getScreen().getPINCode();
                String strSelectedOption = "";
                // The enable button maps to "1" and the disable button to "0"; this value is sent
                // first, followed by the password.
                if (RequirePINScreen.getScreen().isEnableRBSelected())
                {
                    strSelectedOption = "1";
                }
                else
                {
                    strSelectedOption = "0";
                }
                String strPassword = RequirePINScreen.getScreen().getPassword();
                // A blank password shows MMI_163 and returns before disposeDialog, which keeps the
                // dialog open for another try.
                if (strPassword.trim().length() < 1)
                {
                    MessageHandler.displayMessage("MMI_163");
                    return;
                }
                SecurityManager.getSecurityManager().setFacility(strPINCode);
                ArrayList<String> list = new ArrayList<String>();
                list.clear();
                list.add(strSelectedOption);
                list.add(strPassword);
                SecurityManager.getSecurityManager().setInputData(list);
                SecurityManager.getSecurityManager().changeLock();
            }
            RequirePINScreen.getScreen().disposeDialog();
        }
        
        if (strActionCmd.equals("Cancel"))
        {
            RequirePINScreen.getScreen().disposeDialog();
        }
        
        if (strActionCmd.equals("Help"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow("");
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow("REQUIRE_PIN",true);
        }
    }
    
}
