package com.weldazo.startup;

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
import com.weldazo.security.model.SecurityModel;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.startup.ui.StatusZoneUI;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import stubs.UTStandIn;

public class StartupTest
{

	private UTStandIn standIn;

	@Before
	public void setUp() throws Exception
	{
		standIn = UTTestSupport.startStandIn();
	}

	private static void start()
	{
		// The start runs on its own thread so the test thread stays free to find and answer the
		// dialogs it opens; results must then be polled with await.
		new Thread(() -> StartupManager.getStartupManager().startMMI()).start();
	}

	private static String status()
	{
		// The connection status is the text of the status zone's first component, assumed to be a
		// label.
		return ((JLabel) StatusZoneUI.getStatusZoneUI().getComponent(0)).getText();
	}

	private static List<JPasswordField> fields(JDialog dialog)
	{
		// The predicate accepts every field, so the list holds them in search order; the PUK
		// dialog relies on the PUK field being first and the new PIN second.
		return findAll(dialog, JPasswordField.class, field -> true);
	}

	@Test
	public void startAsksForTheSimPinAndClosingSavesTheSession() throws Exception
	{
		start();
		JDialog dialog = awaitDialog("Enter SIM PIN");
		JFrame mainFrame = LaunchPadUI.getLaunchPadUI().getMainFrame();
		assertTrue(mainFrame.isShowing());
		assertEquals("Satellite UT Manager 2.0.0", mainFrame.getTitle());

		type(fields(dialog).get(0), UTStandIn.PIN);
		click(button(dialog, "OK"));
		await("connected", () -> "The UT is connected".equals(status()));
		assertFalse(dialog.isShowing());
		assertEquals("+CPIN: READY\nOK", standIn.answer("AT+CPIN?"));

		File sessionFile = new File("com/weldazo/config/UserSession.conf");
		// Deleting the file first ensures the load below can only read what the closing handlers
		// wrote.
		sessionFile.delete();
		for (WindowListener listener : mainFrame.getWindowListeners())
		{
			// Each registered listener is called directly with a closing event rather than
			// disposing the frame.
			listener.windowClosing(new WindowEvent(mainFrame, WindowEvent.WINDOW_CLOSING));
		}
		Properties session = new Properties();
		try (InputStream in = new FileInputStream(sessionFile))
		{
			session.load(in);
		}
		assertEquals(String.valueOf(standIn.getPort()), session.getProperty("lastIPPort"));
	}

	@Test
	public void wrongPinsShowTheErrorThenThePukAndNewPin() throws Exception
	{
		start();
		for (String strWrongPin : new String[] {"1111", "2222", "3333"})
		{
			JDialog dialog = awaitDialog("Enter SIM PIN");
			type(fields(dialog).get(0), strWrongPin);
			click(button(dialog, "OK"));
			await("the dialog to close", () -> !dialog.isShowing());
			assertEquals(Arrays.asList("+CME ERROR: incorrect password"), UTTestSupport.takeMessages());
		}
		JDialog dialog = awaitDialog("Enter SIM PUK");
		AbstractButton okButton = button(dialog, "OK");
		// OK stays hidden with no fields filled and with only the PUK typed, and appears once the
		// new PIN is typed too.
		assertFalse(okButton.isVisible());
		type(fields(dialog).get(0), UTStandIn.PUK);
		assertFalse(okButton.isVisible());
		type(fields(dialog).get(1), "2468");
		assertTrue(okButton.isVisible());
		click(okButton);
		await("connected", () -> "The UT is connected".equals(status()));
		assertEquals("OK", standIn.answer("AT+CLCK=\"SC\",0,\"2468\""));
	}

	@Test
	public void cancelGoesBackToTheEntryOrOnWithoutTheUT() throws Exception
	{
		start();
		JDialog dialog = awaitDialog("Enter SIM PIN");
		click(button(dialog, "Cancel"));
		JDialog cancelScreen = awaitDialog("Cancel the SIM PIN entry");
		assertTrue(button(cancelScreen, "Go back").isSelected());
		click(button(cancelScreen, "OK"));
		await("the cancel screen to close", () -> !cancelScreen.isShowing());
		assertTrue(dialog.isShowing());

		// The closing event is dispatched on the event thread and brings up the same cancel screen
		// as the Cancel button.
		SwingUtilities.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		JDialog closeScreen = awaitDialog("Cancel the SIM PIN entry");
		click(button(closeScreen, "Go on without"));
		click(button(closeScreen, "OK"));
		await("the PIN entry to close", () -> !dialog.isShowing() && !closeScreen.isShowing());
		assertEquals("The UT is disconnected", status());
		// The SIM still asks for its PIN, so going on without the UT sent no PIN.
		assertEquals("+CPIN: SIM PIN\nOK", standIn.answer("AT+CPIN?"));
	}

	@Test
	public void readySimStartsConnectedAndAnUnreachableUTDisconnected() throws Exception
	{
		// Entering the PIN beforehand makes the SIM READY, so startMMI opens no dialog and can run
		// on this thread with the status already set when it returns.
		standIn.answer("AT+CPIN=\"" + UTStandIn.PIN + "\"");
		StartupManager.getStartupManager().startMMI();
		assertEquals("The UT is connected", status());

		int nClosedPort;
		// Port 0 takes a free port, which is closed again at the end of the block so nothing
		// listens on it.
		try (ServerSocket socket = new ServerSocket(0))
		{
			nClosedPort = socket.getLocalPort();
		}
		UTTestSupport.writeSettings(nClosedPort, new Properties());
		SecurityModel.getSecurityModel().setSimPinStatus(null);
		start();
		await("disconnected", () -> "The UT is disconnected".equals(status()));
		assertTrue(UTTestSupport.takeMessages().get(0).startsWith("The UT cannot be reached"));
	}

}
