/*
 * Exercises SecurityManager's UT actions against a fresh UTStandIn per test: SIM PIN and PUK
 * entry, reading pin data, changing a facility lock and password, the message on an unreachable
 * UT, and the UT details and user profile taken from the session. Entries go in through setSimPin,
 * setFacility and setInputData before the action that uses them. Outcomes are checked through
 * return values, TelephonyDataModelBo, collected messages and direct queries to the UTStandIn.
 */
package com.weldazo.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.UTTestSupport;
import com.weldazo.telephony.Model.TelephonyDataModelBo;
import com.weldazo.telephony.bo.CLCKInfo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import stubs.UTStandIn;

public class UTActionsTest
{

	private UTStandIn standIn;

	private SecurityManager securityManager;

	@Before
	public void setUp() throws Exception
	{
		standIn = UTTestSupport.startStandIn();
		securityManager = SecurityManager.getSecurityManager();
	}

	private void enterPin(String... arrPins)
	{
		// Copies the PINs into an ArrayList; calling with no arguments gives an empty list.
		securityManager.setSimPin(new ArrayList<String>(Arrays.asList(arrPins)));
	}

	@Test
	public void simPinThenPukAndNewPin()
	{
		// Entering nothing leaves the SIM waiting for its PIN.
		enterPin();
		assertEquals("SIM PIN", securityManager.getSimPinStatus());
		enterPin("9999");
		assertEquals("SIM PIN", securityManager.getSimPinStatus());
		assertEquals(Arrays.asList("+CME ERROR: incorrect password"), UTTestSupport.takeMessages());
		enterPin("9998");
		// A third wrong PIN in total moves the SIM to asking for the PUK.
		enterPin("9997");
		assertEquals("SIM PUK", securityManager.getSimPinStatus());
		// The PUK comes first, then the new PIN, which the lock query afterwards accepts.
		enterPin(UTStandIn.PUK, "4321");
		assertEquals("READY", securityManager.getSimPinStatus());
		assertEquals("OK", standIn.answer("AT+CLCK=\"SC\",0,\"4321\""));
	}

	@Test
	public void rightPinMakesTheSimReady()
	{
		enterPin(UTStandIn.PIN);
		assertEquals("READY", securityManager.getSimPinStatus());
		assertTrue(UTTestSupport.takeMessages().isEmpty());
	}

	@Test
	public void pinDataGivesEachFacilityWithItsPasswordLength()
	{
		assertTrue(securityManager.readPinData());
		assertEquals(11, securityManager.getPinData().size());
		assertEquals("8", securityManager.getPinData().get("SC"));
		assertEquals("4", securityManager.getPinData().get("AO"));
	}

	@Test
	public void changeLockQueriesAndSetsTheLockWithTheRightPassword()
	{
		securityManager.setFacility("AO");
		// Mode 2 is a query; its answer lands in TelephonyDataModelBo's CLCK list, here as one
		// entry whose status 0 means the lock is off.
		securityManager.setInputData(new ArrayList<String>(Arrays.asList("2")));
		assertTrue(securityManager.changeLock());
		List<CLCKInfo> responseList = TelephonyDataModelBo.getTelphonyServiceBo().getM_CLCKRespList();
		assertEquals(1, responseList.size());
		assertEquals("0", responseList.get(0).getStatus());

		// Mode 1 locks; with a wrong password it fails and the lock stays off.
		securityManager.setInputData(new ArrayList<String>(Arrays.asList("1", "1111")));
		assertFalse(securityManager.changeLock());
		assertEquals(Arrays.asList("+CME ERROR: incorrect password"), UTTestSupport.takeMessages());
		assertEquals("+CLCK: 0\nOK", standIn.answer("AT+CLCK=\"AO\",2"));

		securityManager.setInputData(new ArrayList<String>(Arrays.asList("1", UTStandIn.BARRING_PASSWORD)));
		assertTrue(securityManager.changeLock());
		assertEquals("+CLCK: 1\nOK", standIn.answer("AT+CLCK=\"AO\",2"));
	}

	@Test
	public void changePasswordNeedsTheOldPassword()
	{
		securityManager.setFacility("PN");
		securityManager.setInputData(new ArrayList<String>(Arrays.asList("00000000", "22222222")));
		assertFalse(securityManager.changePassword());
		securityManager.setInputData(new ArrayList<String>(Arrays.asList(UTStandIn.NETWORK_PASSWORD, "22222222")));
		assertTrue(securityManager.changePassword());
		assertEquals("OK", standIn.answer("AT+CLCK=\"PN\",1,\"22222222\""));
	}

	@Test
	public void unreachableUTIsShownAndFails() throws Exception
	{
		// Binds a free port and closes it again, so nothing listens on it when readPinData
		// connects.
		int nClosedPort;
		try (ServerSocket socket = new ServerSocket(0))
		{
			nClosedPort = socket.getLocalPort();
		}
		UTTestSupport.writeSettings(nClosedPort, new Properties());
		assertFalse(securityManager.readPinData());
		List<String> messages = UTTestSupport.takeMessages();
		// Exactly one message is shown for the failed read.
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("The UT cannot be reached"));
	}

	@Test
	public void utDetailsAndUserProfileComeFromTheSession()
	{
		// The expected values are those of the shipped session settings.
		assertEquals("AddValue", securityManager.getUTDetails().getUTName());
		assertEquals("Wideye", securityManager.getUTDetails().getBrandName());
		assertEquals("admin", securityManager.getUserProfile().getUserName());
		assertEquals("Default", securityManager.getUserProfile().getUTProfileName());
	}

}
