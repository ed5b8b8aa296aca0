/*
 * Handles the buttons of SimPinChangeDialog, choosing what to do from the action command. On "Ok"
 * it rejects any empty field, checks that the new value equals the confirmation, and then calls
 * the SecurityHandler method for the selected mode, showing a success message. "Cancel" disposes
 * the dialog, and "?" opens help under m_strAliasName.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Action listener class for sim pin change dialog
 * 
 * 
 */
public class SimPinChangeListener implements ActionListener {
	private SimPinChangeDialog m_simPinChangeDialog = null;
	/**
	 * Help alias passed to the help broker when "?" is pressed.
	 */
	private String m_strAliasName = "SimPinChangeListener";
	/**
	 * Constructor for SimPinChangeListener
	 * @param a_simPinChangeDialog
	 */
	public SimPinChangeListener(SimPinChangeDialog a_simPinChangeDialog) 
	{
		m_simPinChangeDialog = a_simPinChangeDialog;
	}
	/**
	 * Action listeren for the button on Sim pin change dialog
	 */
	public void actionPerformed(ActionEvent a_evtAE) 
	{

		// Fetched on every action; it supplies the fallback success texts used when the message
		// file lookup fails.
		Map map = new SecurityHandler().getScreenMap("LaunchPadPinChange");
		boolean blnPinChangeSuccessful = false;
		if (a_evtAE.getActionCommand().equalsIgnoreCase("Ok")) 
		{
			String strExistingPinORPwd = m_simPinChangeDialog
					.getExistingPinORPwdValue();
			String strNewPinORPwd = m_simPinChangeDialog.getNewPinORPwdValue();
			String strConfirmPinORPwd = m_simPinChangeDialog
					.getConfirmPinORPwdValue();
			SecurityHandler securityHandler = new SecurityHandler();

			// To Validate for empty values in the dialog
			if (strExistingPinORPwd.equals("") || strNewPinORPwd.equals("")
					|| strConfirmPinORPwd.equals("")) 
			{

				// Error occured displays messge on the calling screen
				MessageHandler.displayMessage("SEC_0102");
				return;

			}

			// Logic for SimPin change
				if (m_simPinChangeDialog.isSimPinChangeRequest()) 
				{
					if (strNewPinORPwd.equals(strConfirmPinORPwd)) 
					{
						blnPinChangeSuccessful = 
							securityHandler.changePin(strExistingPinORPwd,
								strNewPinORPwd);
						if (blnPinChangeSuccessful) 
						{
							// The screen map text is the fallback: a successful SEC_0107 lookup
							// replaces it, and any exception from the lookup keeps it.
							String strMsg = map.get("sim_changed").toString();
							try 
					        {
							 //Message from the message file
							 strMsg = MessageController.getMessage("SEC_0107");
					        } 
							catch ( Exception exIgnore ) 
					        {}
							JOptionPane.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(), strMsg);
						} 
					} 
					else
					{
						MessageHandler.displayMessage("SEC_0101");
					}
				}
				// Logic to store Facility password
				else if (m_simPinChangeDialog.isFacilityPasswordRequest()) 
				{

					String strFacility = m_simPinChangeDialog.getSelectedFacility();
					// The combo shows display values, so the selection is mapped back to its
					// facility key before changeFacilityPassword gets it.
					strFacility = m_simPinChangeDialog.getFacilityKey(strFacility);
					if (strNewPinORPwd.equals(strConfirmPinORPwd))
					{
						blnPinChangeSuccessful = securityHandler
								.changeFacilityPassword(strFacility,
									strExistingPinORPwd, strNewPinORPwd);
						if (blnPinChangeSuccessful) 
						{
							String strMsg = map.get("facility_changed").toString();
							try 
						    {
							 //Message from the message file
							 strMsg = MessageController.getMessage("SEC_0108");
							} 
						    catch (Exception exIgnore) 
						    {}
							JOptionPane.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(), strMsg);
						}
					} 
					else
					{
						MessageHandler.displayMessage("SEC_0103");
					}
				}
				else if(m_simPinChangeDialog.isUTPinChangeRequest())
				{
					if (strNewPinORPwd.equals(strConfirmPinORPwd)) 
					{
						blnPinChangeSuccessful = 
							securityHandler.changeUTPin(strExistingPinORPwd,
								strNewPinORPwd);
						if (blnPinChangeSuccessful) 
						{
							String strMsg = map.get("ut_changed").toString();
							try 
							{
							 //Message from the message file
							 strMsg = MessageController.getMessage("SEC_0109");
							} 
							catch ( Exception exIgnore ) 
							{}

							LogController.getLogController().addLogMsg("debug",
									"info", this.getClass().getName() + ":" + 
									"In simpin change listener the value of strmsg for the UTpin is"+strMsg);			
							JOptionPane.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(), strMsg);
						} 
					} 
					else
					{
						MessageHandler.displayMessage("SEC_0101");
					}
				}
				// Reached after any "Ok" that passed the empty check, whether the change
				// succeeded, failed or hit a mismatch, so the user must reopen the dialog to
				// retry.
				m_simPinChangeDialog.dispose(); 
			}
			// Besides the success case, this is the path that closes the dialog on "Cancel".
			if (blnPinChangeSuccessful//Pin being successfully changed	
			|| a_evtAE.getActionCommand().equalsIgnoreCase("Cancel"))
			{// User pressed cancel button should kill the dialog
				m_simPinChangeDialog.dispose(); 
			}
			if (a_evtAE.getActionCommand().equalsIgnoreCase("?")) 
			{
				// Help opens in the main window while the dialog stays open.
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_strAliasName);
			}
	} // actionPerformed
} // class SimPinChangeListener
