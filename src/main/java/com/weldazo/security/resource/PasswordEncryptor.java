/*
 * Hashes a password given as characters with SHA-1 and returns the Base64 text of the digest, with
 * characters that matter in XML swapped for digits. The constructor calls create, which sets up
 * the digest, the encoder and the XML flag. encrypt then takes the input through getAsBytes, the
 * digest, the encoder and getXmlSafeCharacters, in that order. The one MessageDigest is reset and
 * reused on each call.
 */
package com.weldazo.security.resource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

public class PasswordEncryptor {
    
     /**
      * Paired by index with ESCAPE_CHARACTERS, so '&' becomes '1' and '=' becomes '7'. Of these,
      * only '/' and '=' can come out of the standard Base64 encoder, so '+' passes through
      * unchanged.
      */
     private static final char [ ] CHARACTERS_TO_ESCAPE = {'&','<','>','\\','/','\"','='};
     private static final char [ ] ESCAPE_CHARACTERS =   {'1','2','3','4','5','6','7'};
     private static final char [ ] EMPTY = {'E','M','P','T','Y'};

     private MessageDigest algorithm = null;
     private boolean makeXmlSafe = false;

     private Base64.Encoder encoder;

     public PasswordEncryptor() {
         this.create();
     }

     public void create() {
         String algorithmStr = "SHA-1";
         this.makeXmlSafe = true;
         this.encoder = Base64.getEncoder();
         try {
             this.algorithm = MessageDigest.getInstance( algorithmStr );
         } catch (NoSuchAlgorithmException e) {
         }

     }

     public char[] encrypt(char[] notEncrypted) {

         char [ ] encryptedCharacters = null;
         if (  notEncrypted.length != 0   ) {

             byte [ ] notEncryptedBytes = this.getAsBytes( notEncrypted );
             this.algorithm.reset();
             this.algorithm.update( notEncryptedBytes );
             byte[] encryptedBytes = this.algorithm.digest();


             // A SHA-1 digest is 20 bytes, and 20 = 3·6 + 2, so the text is 28 characters ending
             // in one '=', which the XML step turns into '7'.
             encryptedCharacters = encoder.encodeToString( encryptedBytes ).toCharArray();

             if ( this.makeXmlSafe ) {
                 encryptedCharacters = this.getXmlSafeCharacters( encryptedCharacters );
             }

         } else {
             // Every empty input gets this same shared array rather than a hash.
             encryptedCharacters = EMPTY;
         }

         return encryptedCharacters;
     }

     private char [ ] getXmlSafeCharacters( char [ ] characters ) {
         for ( int i = 0 ; i < characters.length ; i++   ) {
             characters[i] = this.getXmlSafeCharacter( characters[i] );
         }
         return characters;
     }

     private char getXmlSafeCharacter(char c) {

         char xmlSafeChar = c;
         for (int i = 0; i < this.CHARACTERS_TO_ESCAPE.length; i++) {
             if (xmlSafeChar == this.CHARACTERS_TO_ESCAPE[i]) {
                 xmlSafeChar = this.ESCAPE_CHARACTERS[i];

             }
         }
         return xmlSafeChar;

    }

    private byte [ ] getAsBytes( char [ ] characters ) {
        byte [ ] bytes = new byte[ characters.length ];
        for ( int i = 0 ; i < characters.length ; i++ ) {
            // A character above 255 does not fit a byte: the text is then taken as UTF-8
            if ( characters[i] > 255 ) {
                return new String( characters ).getBytes( StandardCharsets.UTF_8 );
            }
            bytes[i] = (byte) characters[i];
        }
        return bytes;
    }
}
