/*
 * Drives the security dialogs of the launch pad as a user would. Menu items and buttons are
 * clicked with invokeLater so that a modal dialog can open without blocking the test, dialogs are
 * awaited by title, and passwords are typed key by key. Messages the screens show are read through
 * UTTestSupport's closer thread, and the effect on the UT is checked by querying the UTStandIn
 * that setUp starts afresh for each test. Combo selections go through invokeAndWait, so the dialog
 * has reacted before the next check.
 */
package com.weldazo.security.ui;

import static com.weldazo.UTTestSupport.await;
import static com.weldazo.UTTestSupport.awaitDialog;
import static com.weldazo.UTTestSupport.button;
import static com.weldazo.UTTestSupport.click;
import static com.weldazo.UTTestSupport.findAll;
import static com.weldazo.UTTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.UTTestSupport;
import com.weldazo.startup.ui.LaunchPadUI;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import stubs.UTStandIn;

public class SecurityScreensTest
{

	private UTStandIn standIn;

	@Before
	public void setUp() throws Exception
	{
		standIn = UTTestSupport.startStandIn();
	}

	private static JDialog openFromMenu(String strItem, String strTitle)
	{
		// Finds the item by its text in the first menu of the main frame; the dialog opens
		// modally, so the click is only queued and the title is awaited.
		JMenuItem item = (JMenuItem) button(LaunchPadUI.getLaunchPadUI().getMainFrame().getJMenuBar().getMenu(0).getPopupMenu(), strItem);
		click(item);
		return awaitDialog(strTitle);
	}

	private static List<JPasswordField> fields(JDialog dialog)
	{
		// fillIn relies on this component-tree order to put the old, new and confirmation values
		// into the first, second and third field.
		return findAll(dialog, JPasswordField.class, field -> true);
	}

	/**
	 * Types the values into the password fields of the dialog, from the first on.
	 */
	private static void fillIn(JDialog dialog, String... arrValues) throws Exception
	{
		for (int i = 0; i < arrValues.length; i++)
		{
			type(fields(dialog).get(i), arrValues[i]);
		}
	}

	private static JComboBox combo(JDialog dialog)
	{
		return findAll(dialog, JComboBox.class, box -> true).get(0);
	}

	private static List<Object> items(JComboBox comboBox)
	{
		Object[] arrItems = new Object[comboBox.getItemCount()];
		for (int i = 0; i < arrItems.length; i++)
		{
			arrItems[i] = comboBox.getItemAt(i);
		}
		return Arrays.asList(arrItems);
	}

	@Test
	public void requirePinTurnsTheSimLockOffWithThePin() throws Exception
	{
		JDialog dialog = openFromMenu("Require PIN", "Require PIN");
		JComboBox comboBox = combo(dialog);
		// The Require PIN list offers eight facilities on this UT, with the UT PIN but without the
		// all-barring entry.
		assertEquals(8, comboBox.getItemCount());
		assertTrue(items(comboBox).contains("UT PIN"));
		assertFalse(items(comboBox).contains("All barring services"));
		assertEquals("SIM PIN", comboBox.getSelectedItem());
		// SIM PIN is selected first, and Enable is set because the UTStandIn starts with the SIM
		// lock on.
		assertTrue(button(dialog, "Enable").isSelected());

		click(button(dialog, "Disable"));
		JPasswordField passwordField = fields(dialog).get(0);
		// The password field is awaited because it shows only once Disable has been handled.
		await("the password field", passwordField::isShowing);
		click(button(dialog, "OK"));
		// OK with an empty password only warns and keeps the dialog open.
		assertEquals(Arrays.asList("Please enter the password."), UTTestSupport.takeMessages());
		assertTrue(dialog.isShowing());

		type(passwordField, UTStandIn.PIN);
		click(button(dialog, "OK"));
		await("the dialog to close", () -> !dialog.isShowing());
		// A correct PIN closes the dialog and turns the SIM lock off on the UT.
		assertEquals("+CLCK: 0\nOK", standIn.answer("AT+CLCK=\"SC\",2"));
	}

	@Test
	public void requirePinReadsTheStateOfTheChosenFacilityAndHasHelpAndCancel() throws Exception
	{
		JDialog dialog = openFromMenu("Require PIN", "Require PIN");
		JComboBox comboBox = combo(dialog);
		SwingUtilities.invokeAndWait(() -> comboBox.setSelectedItem("Barring of all incoming calls"));
		// The dialog reads the lock state of the newly chosen facility, which is off.
		assertTrue(button(dialog, "Disable").isSelected());

		click(button(dialog, "Help"));
		JDialog helpWindow = awaitDialog("Help");
		assertTrue(findAll(helpWindow, JTextArea.class, area -> true).get(0).getText().startsWith("Require PIN:"));
		helpWindow.dispose();

		click(button(dialog, "Cancel"));
		await("the dialog to close", () -> !dialog.isShowing());
	}

	@Test
	public void requirePinOffersTheUTPinOnlyOnAnAddValueUT() throws Exception
	{
		Properties entries = new Properties();
		entries.setProperty("UTName", "Other");
		UTTestSupport.writeSettings(standIn.getPort(), entries);
		JDialog dialog = openFromMenu("Require PIN", "Require PIN");
		// With a UT name other than AddValue, the UT PIN is not offered.
		assertFalse(items(combo(dialog)).contains("UT PIN"));
		click(button(dialog, "Cancel"));
		await("the dialog to close", () -> !dialog.isShowing());

		// a UT with no facility that the screen offers
		File mapper = new File("com/weldazo/security/resource/FacilityMapper_en.properties");
		mapper.getParentFile().mkdirs();
		// This mapper in the working directory lists only AB, a facility the screen leaves out, so
		// the list comes out empty.
		Files.write(mapper.toPath(), "AB=All barring services\n".getBytes());
		try
		{
			JDialog emptyDialog = openFromMenu("Require PIN", "Require PIN");
			assertEquals(0, combo(emptyDialog).getItemCount());
			click(button(emptyDialog, "Cancel"));
			await("the dialog to close", () -> !emptyDialog.isShowing());
		}
		finally
		{
			// Deleting in finally keeps this mapper from reaching later tests.
			mapper.delete();
		}
	}

	@Test
	public void changePinChangesTheSimPin() throws Exception
	{
		JDialog dialog = openFromMenu("Change PIN", "Change PIN");
		assertTrue(button(dialog, "SIM PIN").isSelected());
		fillIn(dialog, UTStandIn.PIN, "4321", "4321");
		click(button(dialog, "OK"));
		await("the dialog to close", () -> !dialog.isShowing());
		assertEquals(Arrays.asList("The SIM PIN has been changed."), UTTestSupport.takeMessages());
		assertEquals("OK", standIn.answer("AT+CPIN=\"4321\""));
	}

	@Test
	public void changePinChangesTheUTPinAndAFacilityPassword() throws Exception
	{
		JDialog dialog = openFromMenu("Change PIN", "Change PIN");
		click(button(dialog, "UT PIN"));
		fillIn(dialog, UTStandIn.UT_PIN, "8765", "8765");
		click(button(dialog, "OK"));
		await("the dialog to close", () -> !dialog.isShowing());
		assertEquals(Arrays.asList("The UT PIN has been changed."), UTTestSupport.takeMessages());
		// CPWD with the new UT PIN as the old password succeeds, so the change reached the UT.
		assertEquals("OK", standIn.answer("AT+CPWD=\"UT\",\"8765\",\"1\""));

		JDialog facilityDialog = openFromMenu("Change PIN", "Change PIN");
		click(button(facilityDialog, "facility"));
		JComboBox comboBox = combo(facilityDialog);
		// The list is awaited until it is enabled before its items are read.
		await("the facility list", comboBox::isEnabled);
		assertEquals(4, comboBox.getItemCount());
		SwingUtilities.invokeAndWait(() -> comboBox.setSelectedItem("Network personalisation"));
		fillIn(facilityDialog, UTStandIn.NETWORK_PASSWORD, "222222229", "22222222");
		// The new-password field holds at most 8 characters for this facility, so the ninth typed
		// key is dropped and the value matches the confirmation 22222222.
		assertEquals(8, fields(facilityDialog).get(1).getPassword().length);
		click(button(facilityDialog, "OK"));
		await("the dialog to close", () -> !facilityDialog.isShowing());
		assertEquals(Arrays.asList("The facility password has been changed."), UTTestSupport.takeMessages());
		assertEquals("OK", standIn.answer("AT+CPWD=\"PN\",\"22222222\",\"1\""));
	}

	@Test
	public void changePinWithAnEmptyFieldOrDifferentNewPinsChangesNothing() throws Exception
	{
		JDialog dialog = openFromMenu("Change PIN", "Change PIN");
		fillIn(dialog, UTStandIn.PIN, "4321");
		click(button(dialog, "OK"));
		// With the confirmation empty, OK only warns and leaves the dialog open.
		assertEquals(Arrays.asList("Please fill in every field."), UTTestSupport.takeMessages());
		assertTrue(dialog.isShowing());

		click(button(dialog, "Help"));
		JDialog helpWindow = awaitDialog("Help");
		assertTrue(findAll(helpWindow, JTextArea.class, area -> true).get(0).getText().startsWith("Change PIN:"));
		helpWindow.dispose();

		type(fields(dialog).get(2), "4322");
		click(button(dialog, "OK"));
		await("the dialog to close", () -> !dialog.isShowing());
		// Different new PINs close the dialog with a warning, and the old PIN still unlocks.
		assertEquals(Arrays.asList("The new PIN and its confirmation differ."), UTTestSupport.takeMessages());
		assertEquals("OK", standIn.answer("AT+CPIN=\"" + UTStandIn.PIN + "\""));
	}

}
