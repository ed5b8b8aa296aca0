/*
 * Checks SecurityManager's system and session configuration: reading the shipped files, writing an
 * updated system configuration with digested keys and hidden values, keeping the service email,
 * saving and rereading the session, falling back to defaults on bad numbers, and password digests.
 * setUp rewrites the session settings before each test and drops any changed SysConfig.conf from
 * the working directory, so each test starts from the shipped values. No UT is contacted, so the
 * port is only recorded.
 */
package com.weldazo.security.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.UTTestSupport;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.SessionInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class SecurityManagerTest
{

	private SecurityManager securityManager;

	@Before
	public void setUp() throws Exception
	{
		// The port is only stored in the session; these tests never connect to it.
		UTTestSupport.writeSettings(5000, new Properties());
		securityManager = SecurityManager.getSecurityManager();
	}

	@Test
	public void systemInformationIsReadAndDecrypted()
	{
		assertEquals("Satellite UT Manager", securityManager.getSoftwareName());
		assertEquals("Standard", securityManager.getEdition());
		assertEquals("2.0.0", securityManager.getVersion());
		assertEquals("2.0.1", securityManager.getUpdateVersion());
		assertEquals("2026-12-01", securityManager.getVersionDate());
		assertEquals("2026-12-17", securityManager.getInstallDate());
		assertEquals("en", securityManager.getLocale());
		assertTrue(securityManager.getSystemTrayStatus());
		assertEquals("service@example.com", securityManager.getServiceCenterInfo().getEmailAddress());
	}

	@Test
	public void updatedSystemConfigurationIsStoredDigestedAndEncrypted() throws Exception
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Version", "3.1.0");
		securityManager.updateSysConfigFile(map);
		// Reads the file written into the working directory, not the shipped resource.
		String strFile = new String(Files.readAllBytes(Paths.get("com/weldazo/config/SysConfig.conf")));
		assertFalse(strFile.contains("3.1.0"));
		// The key is stored as its digest and the value in a form that does not show its plain
		// text.
		assertTrue(strFile.contains(securityManager.getMessageDigest("Version")));

		// Rereading the file gives back the plain value, and entries not in the map keep their
		// shipped values.
		securityManager.initMMISysInfo();
		assertEquals("3.1.0", securityManager.getVersion());
		assertEquals("Standard", securityManager.getEdition());
	}

	@Test
	public void serviceProviderEmailChangesInMemoryAndInTheFile() throws Exception
	{
		securityManager.updateSPEmail("desk@example.org");
		assertEquals("desk@example.org", securityManager.getServiceCenterInfo().getEmailAddress());
		securityManager.initMMISysInfo();
		// The new address survives a reread, so updateSPEmail writes it to the file as well as to
		// memory.
		assertEquals("desk@example.org", securityManager.getServiceCenterInfo().getEmailAddress());
	}

	@Test
	public void savedSessionReadsTheSameAgain() throws Exception
	{
		SessionInfo before = securityManager.getSessionInfo();
		before.setUTProfileName("Maritime");
		before.setDisplayMsgState(false);
		securityManager.saveSessionInfo();
		// Saving and rereading must round-trip every field, including ones not changed here, such
		// as the default APN, the city list and the log settings.
		securityManager.initSessionInfo();
		SessionInfo after = securityManager.getSessionInfo();

		assertEquals("Maritime", after.getUTProfileName());
		assertFalse(after.isDisplayMsgState());
		assertEquals("AddValue", after.getUTName());
		assertEquals("Wideye", after.getBrandName());
		assertEquals("5000", after.getLastIPPort());
		assertEquals("admin", after.getUserID());
		assertEquals("en", after.getLanguageCode());
		assertEquals("Internet", after.getM_defaultAPN().getDisplayName());
		assertFalse(after.getM_defaultAPN().getPromptStatus());
		assertEquals(1, after.getDefaultConnID());
		assertEquals(60000, after.getDataPollingPeriod());
		assertEquals(100000, after.getRegistrationTimeout());
		assertEquals("Standard IP", after.getActivaDataConnName());
		assertEquals("[Rotterdam, Singapore]", after.getGPSCityInfoList().toString());
		LogInfo logInfo = securityManager.getLogInfo();
		assertEquals("EventLog.txt", logInfo.getEventFileName());
		assertEquals("DebugLog.txt", logInfo.getDebugFileName());
		assertEquals(1048576, logInfo.getLogSize());
	}

	@Test
	public void missingOrWrongNumbersInTheSessionTakeTheDefaults() throws Exception
	{
		Properties entries = new Properties();
		// An empty value and text that is not a number both fall back to the defaults, while
		// settings not given keep theirs.
		entries.setProperty("DataPollingPeriod", "");
		entries.setProperty("RegistrationTimeout", "soon");
		entries.setProperty("LogConfigSize", "big");
		UTTestSupport.writeSettings(5000, entries);
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		assertEquals(60000, sessionInfo.getDataPollingPeriod());
		assertEquals(5000, sessionInfo.getDataPollingInterval());
		assertEquals(10000L, sessionInfo.getPINSleep().longValue());
		assertEquals(100000, sessionInfo.getRegistrationTimeout());
		assertEquals(1048576, securityManager.getLogInfo().getLogSize());
	}

	@Test
	public void authenticateComparesDigests() throws Exception
	{
		String strDigest = securityManager.getMessageDigest("s3cret");
		// With true, the first argument is plain text and is digested before it is compared.
		assertTrue(securityManager.authenticate("s3cret", strDigest, true));
		assertFalse(securityManager.authenticate("secret", strDigest, true));

		String strStored = securityManager.getStoredPassword("s3cret");
		assertFalse(strStored.contains("s3cret"));
		// With false, the first argument is the stored form from getStoredPassword, which here
		// does not contain the plain text.
		assertTrue(securityManager.authenticate(strStored, strDigest, false));
		assertFalse(securityManager.authenticate(securityManager.getStoredPassword("secret"), strDigest, false));

		// characters above a byte, and above the two digits of the stored form
		String strPolish = "\u0141\u00f3d\u017a";
		assertFalse(securityManager.authenticate("A\u00f3dz", securityManager.getMessageDigest(strPolish), true));
		assertTrue(securityManager.authenticate(securityManager.getStoredPassword(strPolish), securityManager.getMessageDigest(strPolish), false));
		// The digest string carries one character per SHA byte, so its ISO-8859-1 bytes equal the
		// raw digest of the UTF-8 text.
		assertArrayEquals(MessageDigest.getInstance("SHA").digest("admin".getBytes(StandardCharsets.UTF_8)),
				Encrypt.getMessageDigest("admin").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void mainPrintsTheDigests()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Captures standard output; the finally block puts it back even if main throws.
		System.setOut(new PrintStream(out, true));
		try
		{
			SecurityResourceManager.main(new String[0]);
		}
		finally
		{
			System.setOut(stdout);
		}
		String strPrinted = out.toString();
		// main prints the digests of both a key and the shipped version value.
		assertTrue(strPrinted.contains(securityManager.getMessageDigest("Version")));
		assertTrue(strPrinted.contains(securityManager.getMessageDigest("2.0.0")));
	}

}
