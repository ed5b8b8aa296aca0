/*
 * Shows a modal Swing dialog that asks for the code named by a response string such as "SIM PIN"
 * or "SIM PUK". When the response contains "PUK", a second field for a replacement PIN is added.
 * One shared instance comes from getAuthenticationUI and is cleared by dispose, so the next
 * request builds a new dialog. Title and label texts come from a screen resource map loaded in the
 * constructor. showAuthenticationDialog builds the layout and blocks until the dialog closes; OK
 * goes to SimPinOKAction, while Cancel and the window close button open PINCancelScreen.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.event.SimPinOKAction;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class SimPinAuthenticationUI extends JDialog implements ActionListener
{
	/**
	 * Shared instance; null until the first getAuthenticationUI call and reset to null by dispose.
	 */
	private static SimPinAuthenticationUI authenticationUI = null;
	/**
	 * Screen texts keyed by names such as "title", "label1" and "btn_ok"; stays null if loading
	 * throws FileNotFoundException.
	 */
	private Map m_screenMap=null;
	private Box m_verticalBox;
	private JLabel m_pinLabel;
	private JPasswordField m_jPasswardField=null;
	private Box m_replacementBox;
	private JPasswordField m_replPasswardField = null;
	private String m_strResponse;
	private JButton okButton ;
	/**
	 * Recomputed on each showAuthenticationDialog call from the response string.
	 */
	private boolean bShowReplacementPin =false;

	private SimPinAuthenticationUI()
	{
		// The launch pad main frame is the owner, so the dialog stays in front of it.
		super( LaunchPadUI.getLaunchPadUI().getMainFrame() );
		try
		{
			m_screenMap=ScreenResourceManager.getScreenElements("SimPinLogin");
		}
		catch(FileNotFoundException e)
		{
			MessageHandler.getMessageHandler().displayMessage(e.getMessage(), "SimPinLogin_en.properties");
		}
	}

	/**
	 * Builds a new component tree on every call. For "SIM PUK", the title and first label get the
	 * "simpuk" text, and the replacement row is shown.
	 */
	public void showAuthenticationDialog(String strResponse)
	{

		 System.out.println("SimPinAuthenticationUI >>>>>><<<<<<< Setting null") ;
		setModal(true);
		setSize(300, 130);
		setLocationRelativeTo(LaunchPadUI.getLaunchPadUI().getMainFrame());
		setResizable(false);
		m_strResponse= strResponse;
		// Calls the overridden setTitle below, which prefixes the "title" text.
		setTitle(strResponse);
		Container contentPane = getContentPane();
		m_verticalBox = Box.createVerticalBox();

		Box box1 = Box.createHorizontalBox();
		
		String strLabel1 = (String)m_screenMap.get("label1");
		String strLabel1PostText=getScreenElement(m_strResponse);
		m_pinLabel = new JLabel(strLabel1+" "+strLabel1PostText);
		m_jPasswardField = new JPasswordField( 8 );
		Dimension dimension = new Dimension(100,20);
		m_jPasswardField.setPreferredSize(dimension);
		m_jPasswardField.setMaximumSize(dimension);
		m_jPasswardField.setText(null);
		// Replacing the document limits the PIN field to 8 characters and leaves it empty.
		m_jPasswardField.setDocument(new FixedSizePlainDocument(8));
		
		box1.add(Box.createHorizontalStrut(20));
		box1.add( m_pinLabel );
		box1.add(Box.createHorizontalGlue());
		box1.add( m_jPasswardField );
		box1.add(Box.createHorizontalStrut(20));

		m_verticalBox.add(Box.createVerticalStrut(5));
		m_verticalBox.add(box1);

		m_replacementBox = Box.createHorizontalBox();
		String strLabel2 = (String)m_screenMap.get("label2");

		JLabel replLabel = new JLabel("<html>"+strLabel2+"</html>");
		
		m_replPasswardField = new JPasswordField( );
		m_replPasswardField.setText(null);
		m_replPasswardField.setPreferredSize(dimension);
		m_replPasswardField.setMaximumSize(dimension);
		// The OK button is shown only once a replacement PIN has been entered
		m_replPasswardField.addKeyListener(new KeyAdapter () {

		      int count = 0;

		      public void keyTyped( KeyEvent ke ) {
		    	  if(m_replPasswardField.getText().length() != 0)
		    	  {
		    		  okButton.setVisible(true);
		    	  }
		    	  else
		    	  {
		    		  okButton.setVisible(false);
		    	  }
		      }

		      // keyReleased sees the text after the key took effect, so it corrects what keyTyped
		      // decided; deleting the last character hides OK again.
		      public void keyReleased(KeyEvent ke) {
		    	  if(m_replPasswardField.getText().length() != 0)
		    	  {
		    		  okButton.setVisible(true);
		    	  }
		    	  else
		    	  {
		    		  okButton.setVisible(false);
		    	  }
		      }

		    });
		m_replacementBox.add(Box.createHorizontalStrut(20));
		System.out.println(strLabel2);
		m_replacementBox.add(replLabel );
		m_replacementBox.add(Box.createHorizontalGlue());
		m_replacementBox.add(m_replPasswardField );
		m_replacementBox.add(Box.createHorizontalStrut(20));

		m_verticalBox.add(m_replacementBox);
		
		FlowLayout flowLayout = new FlowLayout( FlowLayout.TRAILING );
		final JPanel objPanel = new JPanel( flowLayout );
		flowLayout.setHgap(15);

		objPanel.setBounds(25,30,80,30);
		
		String strOK = (String)m_screenMap.get("btn_ok");
		okButton=new JButton( strOK );
		okButton.setMnemonic('O');
		okButton.setActionCommand( "OK" );
		// Starts hidden; it is shown either by the key listener or by the non-PUK branch below.
		okButton.setVisible(false);
		
		SimPinOKAction simPinOKAction=SimPinOKAction.getSimPinOKAction();
		okButton.addActionListener( simPinOKAction );
		
		// "SIM PIN" gives false, so the replacement row is hidden and OK is shown at once. "SIM
		// PUK" gives true, so OK waits for text in the replacement field.
		bShowReplacementPin = shouldDisplayReplacementOption(m_strResponse);
		if(!bShowReplacementPin)
		{
			m_replacementBox.setVisible(false);
			okButton.setVisible(true);
		}
		
		
		String strCancel = (String)m_screenMap.get("btn_cancel");
		final JButton cancelButton = new JButton(strCancel);
		cancelButton.setMnemonic('C');
		cancelButton.setActionCommand( "Cancel" );
		// Only Cancel is routed to this dialog's actionPerformed; OK goes to SimPinOKAction.
		cancelButton.addActionListener( this );
		
		objPanel.add( okButton);
		objPanel.add( cancelButton );

		m_verticalBox.add(Box.createVerticalGlue());
		m_verticalBox.add(objPanel);
		m_verticalBox.add(Box.createVerticalStrut(5));

		contentPane.add( m_verticalBox );
		
		// The title-bar close is turned into a Cancel click, so closing shows the same cancel
		// screen.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelButton.doClick();
			}
		});
		
		setVisible(true);
	}

	/**
	 * Joins the "title" text with the code-specific suffix; needs m_screenMap to be loaded.
	 */
	public void setTitle(String m_strResponse)
	{
		String strPreText = (String)m_screenMap.get("title");
		String strPostText=getScreenElement(m_strResponse);
		super.setTitle(strPreText+" "+strPostText);
	}

	/**
	 * Case-sensitive substring test: "SIM PUK2" and "PH-NET PUK" give true, "sim puk" gives false.
	 */
	public boolean  shouldDisplayReplacementOption(String m_strResponse)
	{

		if(m_strResponse.contains("PUK"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Maps the response to a resource key, ignoring case. An unrecognised response is printed and
	 * returns "", so the label shows only its prefix and a trailing space.
	 */
	private String getScreenElement(String m_strResponse)
	{
		String strKey = null;
		String strValue="";
		if(m_strResponse.equalsIgnoreCase("UT PIN"))
			strKey = "utpin";
		else if(m_strResponse.equalsIgnoreCase("SIM PIN"))
			strKey = "simpin";
		else if(m_strResponse.equalsIgnoreCase("SIM PUK"))
			strKey = "simpuk";
		else if(m_strResponse.equalsIgnoreCase("PH-SIM PIN"))
			strKey = "phsimpin";
		else if(m_strResponse.equalsIgnoreCase("PH-FSIM PIN"))
			strKey = "phfsimpin";
		else if(m_strResponse.equalsIgnoreCase("PH-FSIM PUK"))
			strKey = "phfsimpuk";
		else if(m_strResponse.equalsIgnoreCase("SIM PIN2"))
			strKey = "simpin2";
		else if(m_strResponse.equalsIgnoreCase("SIM PUK2"))
			strKey = "simpuk2";
		else if(m_strResponse.equalsIgnoreCase("PH-NET PIN"))
			strKey = "phnetpin";
		else if(m_strResponse.equalsIgnoreCase("PH-NET PUK"))
			strKey = "phnetpuk";
		else if(m_strResponse.equalsIgnoreCase("PH-NETSUB PIN"))
			strKey = "phnetsubpin";
		else if(m_strResponse.equalsIgnoreCase("PH-NETSUB PUK"))
			strKey = "phnetsubpuk";
		else if(m_strResponse.equalsIgnoreCase("PH-SP PIN"))
			strKey = "phsppin";
		else if(m_strResponse.equalsIgnoreCase("PH-SP PUK"))
			strKey = "phsppuk";
		else if(m_strResponse.equalsIgnoreCase("PH-CORP PIN"))
			strKey = "phcorppin";
		else if(m_strResponse.equalsIgnoreCase("PH-CORP PUK"))
			strKey = "phcorppuk";
		else
			System.out.println("m_strResponse= "+m_strResponse+m_strResponse.length());
		if(strKey != null)
			strValue=(String)m_screenMap.get(strKey);
		return strValue;

	}
	/**
	 * Creates the dialog on the first call, or again after dispose has cleared it.
	 */
	public static SimPinAuthenticationUI getAuthenticationUI()
	{
		if(authenticationUI == null)
		{
		    authenticationUI = new SimPinAuthenticationUI();
		}
		return authenticationUI;
	}
	public void dispose()
	{
		super.dispose();
		// Clearing the field makes the next getAuthenticationUI build a new dialog.
		authenticationUI = null;
	}
	
	/**
	 * This class disallows the user from editing the text in the text field at
	 * beyond the permissible limit.
	 */
	class FixedSizePlainDocument extends PlainDocument
	{
		private static final long serialVersionUID = -7708804360208706676L;
		int maxSize;

		public FixedSizePlainDocument(int limit) 
		{
			maxSize = limit;
		}

		public void insertString(int offs, String text, AttributeSet attributes)
				throws BadLocationException
		{
			// The whole insertion is rejected, not truncated. With maxSize 8 and 6 characters
			// present, pasting "123" gives 9, so nothing is inserted.
			if((getLength() + text.length()) <= maxSize) 
			{
				super.insertString(offs, text, attributes);
			}
			else
			{
				throw new BadLocationException("Insertion exceeds max size "
						+ "of document", offs);
			}
		}
	}
	/**
	 * Exposes the PIN field so other code can read the entered value.
	 */
	public JPasswordField getPassward()
	{
	
		return m_jPasswardField;
	}
	public JPasswordField getRevisedPINPassward()
	{
			
		return m_replPasswardField;
	}
	/**
	 * Tells callers whether the replacement PIN field is in use for the current response.
	 */
	public boolean isBShowReplacementPin() {
		return bShowReplacementPin;
	}
	public void actionPerformed(ActionEvent e) {
		// Passes the shared instance and the response to the cancel screen.
		PINCancelScreen cancelScreen = PINCancelScreen.getPINCancelScreen(getAuthenticationUI(), m_strResponse);
		cancelScreen.showPinCancelScreen();
	}
	
}
