package com.weldazo.telephony.Model;

import com.weldazo.telephony.bo.CLCKInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model of the telephony part: holds the UT's answers to its commands.
 */
public class TelephonyDataModelBo
{

	private static TelephonyDataModelBo telephonyServiceBo = null;

	// The lock states of the UT's last answer to AT+CLCK
	private List<CLCKInfo> m_CLCKRespList = new ArrayList<CLCKInfo>();

	private TelephonyDataModelBo()
	{
	}

	public static TelephonyDataModelBo getTelphonyServiceBo()
	{
		if (telephonyServiceBo == null)
		{
			telephonyServiceBo = new TelephonyDataModelBo();
		}
		return telephonyServiceBo;
	}

	public List<CLCKInfo> getM_CLCKRespList()
	{
		return m_CLCKRespList;
	}

}
