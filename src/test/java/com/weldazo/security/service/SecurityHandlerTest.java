/*
 * Runs SecurityHandler against the UTStandIn that setUp starts afresh for each test, so PIN and
 * password changes made in one test never carry into the next. Results are checked through the
 * handler's return values and by asking the UTStandIn directly with answer, and refusals through
 * the message texts that UTTestSupport collects. The last two tests rewrite the session settings
 * to switch the UT name and brand, which decide the function handler used.
 */
package com.weldazo.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldazo.UTTestSupport;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import stubs.UTStandIn;

public class SecurityHandlerTest
{

	private UTStandIn standIn;

	private SecurityHandler securityHandler;

	@Before
	public void setUp() throws Exception
	{
		standIn = UTTestSupport.startStandIn();
		securityHandler = new SecurityHandler();
	}

	@Test
	public void allFacilitiesOfTheUT()
	{
		Map facilities = securityHandler.getAllFacilities();
		assertEquals(11, facilities.size());
		assertEquals("8", facilities.get("UT"));
	}

	@Test
	public void pinLockStatusIsReadAndSetWithTheRightPassword()
	{
		assertEquals("1", securityHandler.getPINLockStatus("SC"));
		// A refused set returns an empty string rather than the UT's answer, and the lock stays
		// on.
		assertEquals("", securityHandler.setPINLockStatus("SC", "0", "0000"));
		assertEquals("1", securityHandler.getPINLockStatus("SC"));
		assertEquals("OK", securityHandler.setPINLockStatus("SC", "0", UTStandIn.PIN));
		assertEquals("0", securityHandler.getPINLockStatus("SC"));
	}

	@Test
	public void changePinNeedsTheOldPin()
	{
		assertFalse(securityHandler.changePin("0000", "4321"));
		assertEquals(Arrays.asList("+CME ERROR: incorrect password"), UTTestSupport.takeMessages());
		assertTrue(securityHandler.changePin(UTStandIn.PIN, "4321"));
		// The UTStandIn accepting the new PIN proves the change reached it.
		assertEquals("OK", standIn.answer("AT+CPIN=\"4321\""));
	}

	@Test
	public void changeUTPin()
	{
		assertTrue(securityHandler.changeUTPin(UTStandIn.UT_PIN, "8765"));
		assertEquals("OK", standIn.answer("AT+CPWD=\"UT\",\"8765\",\"5678\""));
	}

	@Test
	public void facilityWhoseLockIsOffIsLockedChangedAndUnlocked()
	{
		// a change that the UT refuses leaves the lock off too
		assertFalse(securityHandler.changeFacilityPassword("PN", UTStandIn.NETWORK_PASSWORD, ""));
		assertEquals("+CLCK: 0\nOK", standIn.answer("AT+CLCK=\"PN\",2"));

		assertTrue(securityHandler.changeFacilityPassword("PN", UTStandIn.NETWORK_PASSWORD, "33333333"));
		// A successful change still leaves the lock off, while CPWD with the new password as the
		// old one succeeds.
		assertEquals("+CLCK: 0\nOK", standIn.answer("AT+CLCK=\"PN\",2"));
		assertEquals("OK", standIn.answer("AT+CPWD=\"PN\",\"33333333\",\"1\""));
	}

	@Test
	public void allBarringPasswordIsChangedWithoutTheLockQuery()
	{
		assertTrue(securityHandler.changeFacilityPassword("AB", UTStandIn.BARRING_PASSWORD, "4444"));
		assertEquals("+CLCK: 0\nOK", standIn.answer("AT+CLCK=\"AB\",2"));
		assertEquals("OK", standIn.answer("AT+CPWD=\"AB\",\"4444\",\"1\""));
		// A wrong old password for another barring facility is refused.
		assertFalse(securityHandler.changeFacilityPassword("AO", "9999", "5555"));
	}

	@Test
	public void brandsOfOneFamilyUseItsHandlers() throws Exception
	{
		FunctionHandlerFactory factory = new FunctionHandlerFactory();
		assertTrue(factory.getFunctionHandler("AddValue", "CLCK") instanceof AddValueCLCKFunctionHandler);
		for (String strBrand : new String[] {"Viasat", "EXPLORER 100", "explorer 110"})
		{
			Properties entries = new Properties();
			entries.setProperty("brandName", strBrand);
			UTTestSupport.writeSettings(standIn.getPort(), entries);
			// All three brands, the lower-case one too, set the UT name to Nera, for which the
			// factory has no CLCK handler.
			assertEquals("Nera", SecurityManager.getSecurityManager().getSessionInfo().getUTName());
			try
			{
				factory.getFunctionHandler("AddValue", "CLCK");
				fail("the Nera family has no handler here");
			}
			catch (ClassNotFoundException ex)
			{
				// The factory reports the missing handler as a ClassNotFoundException whose
				// message is the code MMI_9002.
				assertEquals("MMI_9002", ex.getMessage());
			}
		}
	}

	@Test
	public void utWithNoHandlerIsShownMMI_9002() throws Exception
	{
		Properties entries = new Properties();
		entries.setProperty("UTName", "Other");
		UTTestSupport.writeSettings(standIn.getPort(), entries);
		// With no handler, the query returns an empty string and shows the user the text for
		// MMI_9002.
		assertEquals("", securityHandler.getPINLockStatus("SC"));
		assertEquals(Arrays.asList("This function is not available for the UT."), UTTestSupport.takeMessages());
	}

}
