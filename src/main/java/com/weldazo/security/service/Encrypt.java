package com.weldazo.security.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class will handle any encryption of passwords needed for MMI
 *
 */
final class Encrypt {
	
	
	//Constructor closed to prevent instantiation
	private Encrypt() {
		
	}
	
	private static String s_ls_in;
	private static String s_ls_out;
	private static String s_ls_temp;
	private static String s_ls_concat;
	private static int s_li_ctr;
	private static int s_li_cnt;
	private static int s_li_temp;
	private static long s_ll_temp;
	
	static synchronized String encryptPass(String p_pass) {
	
	s_ls_in = "";
	
	// A character whose code less 31 is not two digits goes as the character 31 and three
	// characters that hold its code two digits each
	for ( int i = 0; i < p_pass.length(); i++ ) {
	    s_li_temp = p_pass.charAt ( i );
	    if ( s_li_temp < 32 || s_li_temp > 130 )
	    	s_ls_in += "" + (char)31 + (char)(s_li_temp / 10000 + 31) + (char)(s_li_temp / 100 % 100 + 31) + (char)(s_li_temp % 100 + 31);
	    else
	    	s_ls_in += (char)s_li_temp;
	}
	
	long l = Math.round(Math.random() * 25) + 64;
	s_ls_in = (char)l + s_ls_in;
	
	  l = Math.round(Math.random() * 25) + 64;
	s_ls_in += (char)l;
	
	s_li_cnt = s_ls_in.length();
	
	s_li_cnt = 3 - ( s_li_cnt % 3);
	
	s_ls_concat = "";
	
	
	for ( int i = 0; i < s_li_cnt; i++ )
	    s_ls_concat += " ";
	
	s_ls_in += s_ls_concat;
	
	s_li_cnt = s_ls_in.length();
	
	s_ls_out = "";
	
	s_ls_temp = "";
	
	for ( s_li_ctr = 0; s_li_ctr < s_li_cnt; s_li_ctr++ ) {
	    s_li_temp = (int)s_ls_in.charAt ( s_li_ctr ) - 31;
	    if ( s_li_temp < 10 )
	    	s_ls_temp = "0" + s_li_temp;
	    else
	    	s_ls_temp = String.valueOf ( s_li_temp );
	    s_ls_out = s_ls_temp.substring ( 0, 1 ) + s_ls_out;
	    s_ls_out += s_ls_temp.substring ( 1, 2 );
	}
	
	s_ls_in = s_ls_out;
	
	s_ls_out = "";
	
	s_li_cnt = s_ls_in.length();
	
	   // 6 digit values to 4 character string
	for ( s_li_ctr = 1; s_li_ctr <= s_li_cnt; s_li_ctr++ ) {
	    if ( s_li_ctr % 6 == 1 || s_li_ctr == 1 ) {
	      s_ll_temp = Integer.parseInt(s_ls_in.substring ( s_li_ctr - 1, s_li_ctr + 5 ));
	      s_ls_temp = "";
	      while ( true ) {
		s_li_temp = (int)(s_ll_temp % 62);
		s_ll_temp -= s_li_temp;
		if ( s_li_temp >= 0 && s_li_temp <= 9 )
		    s_li_temp += (int)'0';
		else if ( s_li_temp >= 10 && s_li_temp <= 35 )
		    s_li_temp += (int)'A' - 10;
		else if ( s_li_temp >= 36 && s_li_temp <= 62 )
		    s_li_temp += (int)'a' - 36;
		s_ls_temp = (char)s_li_temp + s_ls_temp;
		if ( s_ll_temp == 0 ) {
		    s_ls_concat = "";
		    for ( int i = 0; i < 4 - s_ls_temp.length(); i++ )
				s_ls_concat += "$";
		    s_ls_out += s_ls_concat + s_ls_temp;
		    break;
		}
		else
		    s_ll_temp /= 62;
		}
	  }
	}
	
	s_ls_out = "!" + s_ls_out;
	
	return s_ls_out;
	
}
	

	/**
	 * Gets the hashed form of the password
	 * @param key Password to encode
	 * @return Hashed password, or the key itself if the hash algorithm is unavailable
	 */
	static String getMessageDigest(String key) {
	  try {
	      
	       MessageDigest md = MessageDigest.getInstance("SHA");
	       md.reset();
	       md.update(key.getBytes(StandardCharsets.UTF_8));
	       return new String(md.digest(), StandardCharsets.ISO_8859_1);
	       } 
	  catch (NoSuchAlgorithmException e) {
	       }
	  return key;
	
	  }
}
