package com.weldazo;

import com.weldazo.security.service.SecurityManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import stubs.UTStandIn;

/**
 * Settings in the tests' working directory, the UT stand-in, and a user's eyes and hands: the
 * messages shown are read and closed as they open.
 */
public final class UTTestSupport
{

	private static final List<String> s_messages = new CopyOnWriteArrayList<String>();

	private static UTStandIn s_standIn = null;

	static
	{
		Thread closer = new Thread(() -> {
			// A modal dialog shows before its wait begins, and a dispose in between is lost: a message
			// is closed only on the pass after the one that saw it showing
			Set<Window> seen = new HashSet<Window>();
			while (true)
			{
				for (Window window : Window.getWindows())
				{
					List<JOptionPane> panes = findAll(window, JOptionPane.class, pane -> true);
					if (window.isShowing() && window instanceof JDialog && !panes.isEmpty() && !seen.add(window))
					{
						seen.remove(window);
						s_messages.add(String.valueOf(panes.get(0).getMessage()));
						window.dispose();
					}
				}
				sleep(50);
			}
		});
		closer.setDaemon(true);
		closer.start();
	}

	private UTTestSupport()
	{
	}

	/**
	 * Starts a fresh UT stand-in and points fresh settings at it.
	 */
	public static UTStandIn startStandIn() throws IOException
	{
		if (s_standIn != null)
		{
			s_standIn.close();
		}
		s_standIn = new UTStandIn(0);
		new Thread(s_standIn).start();
		writeSettings(s_standIn.getPort(), new Properties());
		return s_standIn;
	}

	/**
	 * Writes the shipped session settings with the port and the entries given into the working
	 * directory, drops a changed system configuration, and has the program read them.
	 */
	public static void writeSettings(int nPort, Properties entries) throws IOException
	{
		File configDir = new File("com/weldazo/config");
		configDir.mkdirs();
		new File(configDir, "SysConfig.conf").delete();
		Properties session = new Properties();
		try (InputStream in = UTTestSupport.class.getClassLoader().getResourceAsStream("com/weldazo/config/UserSession.conf"))
		{
			session.load(in);
		}
		session.setProperty("lastIPPort", String.valueOf(nPort));
		session.putAll(entries);
		try (OutputStream out = new FileOutputStream(new File(configDir, "UserSession.conf")))
		{
			session.store(out, null);
		}
		SecurityManager.getSecurityManager().initMMISysInfo();
		SecurityManager.getSecurityManager().initSessionInfo();
		s_messages.clear();
	}

	/**
	 * @return the texts of the messages shown since the last call
	 */
	public static List<String> takeMessages()
	{
		sleep(300);
		List<String> messages = new ArrayList<String>(s_messages);
		s_messages.clear();
		return messages;
	}

	public static void await(String strWhat, BooleanSupplier condition)
	{
		long lEnd = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > lEnd)
			{
				throw new AssertionError("timed out waiting for " + strWhat);
			}
			sleep(50);
		}
	}

	/**
	 * @return the showing dialog whose title starts with the text
	 */
	public static JDialog awaitDialog(String strTitle)
	{
		JDialog[] found = new JDialog[1];
		await("the dialog " + strTitle, () -> {
			for (Window window : Window.getWindows())
			{
				if (window instanceof JDialog && window.isShowing() && String.valueOf(((JDialog) window).getTitle()).startsWith(strTitle))
				{
					found[0] = (JDialog) window;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	public static <T extends Component> List<T> findAll(Container container, Class<T> type, Predicate<T> filter)
	{
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component) && filter.test(type.cast(component)))
			{
				found.add(type.cast(component));
			}
			if (component instanceof Container)
			{
				found.addAll(findAll((Container) component, type, filter));
			}
		}
		return found;
	}

	/**
	 * @return the button whose text contains the text
	 */
	public static AbstractButton button(Container container, String strText)
	{
		return findAll(container, AbstractButton.class, b -> String.valueOf(b.getText()).contains(strText)).get(0);
	}

	/**
	 * Clicks as a user does; the click may open a modal dialog, so this does not wait for it.
	 */
	public static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Types the text key by key into the field.
	 */
	public static void type(JTextComponent field, String strText) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (char c : strText.toCharArray())
			{
				int nCode = KeyEvent.getExtendedKeyCodeForChar(c);
				long lNow = System.currentTimeMillis();
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, lNow, 0, nCode, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, lNow, 0, KeyEvent.VK_UNDEFINED, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, lNow, 0, nCode, c));
			}
		});
	}

	public static void sleep(long lMillis)
	{
		try
		{
			Thread.sleep(lMillis);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
		}
	}

}
