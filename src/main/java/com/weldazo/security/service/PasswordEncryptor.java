package com.weldazo.security.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

/**
 * This class will handle any encryption of passwords needed for MMI.
 * 
 */
final class PasswordEncryptor {
	
	//Singleton pattern implemented
	
	private static PasswordEncryptor encryptor = null;
	

	//Constructor closed to prevent instantiation outside of factory method
	private PasswordEncryptor() {
		initializeEncryptor();
	}
	
	/**
	 * Factory method to get the PasswordEncryptor instance
	 * @return the shared PasswordEncryptor
	 */
	public static PasswordEncryptor getPasswordEncryptor() {
		if ( encryptor == null ){
			encryptor = new PasswordEncryptor(); 
		}
		return encryptor;
	}
	

	
	private static final char [] CHARACTERS_TO_ESCAPE =
		new char[] { '&' , '<' , '>' , '\\' , '/' , '"' , '=' } ;

	private static final char [] ESCAPE_CHARACTERS =
	    new char[] { '1' , '2' , '3' , '4' , '5' , '6' , '7' } ;

	private static final char [] EMPTY =
	    new char []  { 'E' , 'M' , 'P' , 'T' , 'Y' } ;

	private MessageDigest algorithm = null ;
	private boolean       makeXmlSafe = false ;
	private Base64.Encoder encoder; 
	
	/**
	 * Initialize the encryption settings
	 */
	public void initializeEncryptor(){
		String algorithmStr = ""; // The hashing method used.
		
			algorithmStr = "SHA-1";
			this.makeXmlSafe = true ;
		
		this.encoder = Base64.getEncoder() ;
		
		try {
			algorithm = MessageDigest.getInstance ( algorithmStr ) ;
		}
		catch ( NoSuchAlgorithmException nsae ) {
			
		}
		
	}
	/**
	 * Encrypt the password
	 * @param notEncrypted
	 * @return the Base64 encoded hash, or EMPTY for an empty password
	 */
	public synchronized char [] encrypt
	    ( char [] notEncrypted) {

	char [] encryptedCharacters = null ;
	
	
	   if ( notEncrypted.length != 0 ) {
		byte []       notEncryptedBytes = getAsBytes ( notEncrypted ) ;
		byte []       encryptedBytes ;

		algorithm.reset () ;
		algorithm.update ( notEncryptedBytes ) ;
		encryptedBytes = algorithm.digest () ;

	    encryptedCharacters = encoder.encodeToString ( encryptedBytes ).toCharArray () ;
	    if ( this.makeXmlSafe )
		encryptedCharacters =  getXmlSafeCharacters ( encryptedCharacters ) ;
	}
	else {
	   encryptedCharacters = EMPTY ;
	}
	
	return encryptedCharacters ;
	}

	private char [] getXmlSafeCharacters
	    ( char [] characters ) {
	for ( int i = 0; i < characters.length; ++i )
	    characters [ i ] = getXmlSafeCharacter ( characters [ i ] ) ;
	return characters ;
      }

	private char getXmlSafeCharacter
	    ( char unsafeCharacter ) {
	char xmlSafeChar = unsafeCharacter ;
	for ( int i = 0 ; i < CHARACTERS_TO_ESCAPE.length ; i++ )
	    if ( xmlSafeChar == CHARACTERS_TO_ESCAPE [ i ] )
		xmlSafeChar = ESCAPE_CHARACTERS [ i ] ;
	return xmlSafeChar ;
      }

	private byte [] getAsBytes ( char [] characters ) {
	byte bytes [] = new byte [ characters.length ] ;
	for ( int i = 0 ; i < characters.length ; i++ ) {
	    // A character above 255 does not fit a byte: the text is then taken as UTF-8
	    if ( characters [ i ] > 255 )
		return new String ( characters ).getBytes ( StandardCharsets.UTF_8 ) ;
	    bytes [ i ] = (byte) characters [ i ] ;
	}
	return bytes ;
      }

}
