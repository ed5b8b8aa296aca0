package com.weldazo.commonlib;

import com.weldazo.cif.UTConnection;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.security.model.SecurityModel;
import com.weldazo.security.service.StringUtilities;
import com.weldazo.telephony.Model.TelephonyDataModelBo;
import com.weldazo.telephony.bo.CLCKInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out the UT actions of the MMI: each sends its AT commands to the UT with the inputs of
 * the security model and puts the UT's answer back in the models.
 */
public class ActionManager
{

	private static ActionManager actionManager = null;

	private ActionManager()
	{
	}

	public static ActionManager getActionManager()
	{
		if (actionManager == null)
		{
			actionManager = new ActionManager();
		}
		return actionManager;
	}

	/**
	 * @param strActionName simpin_auth, cpwd_test, clck_set or cpwd_set
	 * @return true when the UT answered OK; an error, or a UT that cannot be reached, is shown
	 *         to the user and gives false
	 */
	public boolean performAction(String strActionName)
	{
		SecurityModel securityModel = SecurityModel.getSecurityModel();
		ArrayList<String> inputList = securityModel.getInputData();
		String strFacility = "\"" + securityModel.getFacility() + "\",";
		try
		{
			if (strActionName.equals("simpin_auth"))
			{
				// the PIN, or the PUK and the new PIN, then the SIM's state
				boolean bPinAccepted = inputList.isEmpty() || isOK(UTConnection.sendCommand("AT+CPIN=" + quote(inputList)));
				List<String> replyList = UTConnection.sendCommand("AT+CPIN?");
				for (String strLine : replyList)
				{
					if (strLine.startsWith("+CPIN:"))
					{
						securityModel.setSimPinStatus(strLine.substring(6).trim());
					}
				}
				return isOK(replyList) && bPinAccepted;
			}
			if (strActionName.equals("cpwd_test"))
			{
				// +CPWD: ("SC",8),("AO",4),...: each facility with the length of its password
				List<String> replyList = UTConnection.sendCommand("AT+CPWD=?");
				securityModel.clearResponseMap();
				for (String strLine : replyList)
				{
					if (strLine.startsWith("+CPWD:"))
					{
						for (Object group : StringUtilities.getGroupedList(strLine.substring(6).trim()))
						{
							String[] arrPair = group.toString().replace("(", "").replace(")", "").split(",");
							securityModel.addKeyValue(StringUtilities.removeDoubleQuotes(arrPair[0].trim()), arrPair[1].trim());
						}
					}
				}
				return isOK(replyList);
			}
			if (strActionName.equals("clck_set"))
			{
				// the mode, and the password where one is given
				String strCommand = "AT+CLCK=" + strFacility + inputList.get(0);
				if (inputList.size() > 1)
				{
					strCommand = strCommand + "," + quote(inputList.subList(1, inputList.size()));
				}
				List<String> replyList = UTConnection.sendCommand(strCommand);
				List<CLCKInfo> clckRespList = TelephonyDataModelBo.getTelphonyServiceBo().getM_CLCKRespList();
				clckRespList.clear();
				for (String strLine : replyList)
				{
					if (strLine.startsWith("+CLCK:"))
					{
						String strStatus = strLine.substring(6).split(",")[0].trim();
						clckRespList.add(new CLCKInfo(securityModel.getFacility(), inputList.get(0), null, strStatus));
					}
				}
				return isOK(replyList);
			}
			if (strActionName.equals("cpwd_set"))
			{
				// the old and the new password
				return isOK(UTConnection.sendCommand("AT+CPWD=" + strFacility + quote(inputList)));
			}
			throw new IllegalArgumentException("No UT action " + strActionName);
		}
		catch (ConnectionException | TimeOutException ex)
		{
			MessageHandler.displayMessage(ex.getMessage());
		}
		return false;
	}

	/**
	 * @return the values in double quotes, separated by commas
	 */
	private String quote(List<String> valueList)
	{
		return "\"" + String.join("\",\"", valueList) + "\"";
	}

	/**
	 * @return true when the final result is OK; any other is shown to the user
	 */
	private boolean isOK(List<String> replyList)
	{
		String strFinalResult = replyList.get(replyList.size() - 1);
		if (strFinalResult.equals("OK"))
		{
			return true;
		}
		MessageHandler.displayMessage(strFinalResult);
		return false;
	}

}
