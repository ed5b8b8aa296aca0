package com.weldazo.security.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Encrypt {

	private static String s_ls_in;

	private static String s_ls_out;

	private static String s_ls_temp;

	private static String s_ls_concat;

	private static int s_li_ctr;

	private static int s_li_cnt;

	private static int s_li_temp;

	private static long s_ll_temp;

	private Encrypt() {
	}

	/**
	 * Name		  : encryptPass
	 *
	 * purpose       : to encrypt passcode to be stored.
	 *
	 * @return String : returns encrypted passcode
	 */
	static synchronized String encryptPass(String p_pass) {
		// a character whose code less 31 is not two digits goes as the character 31 and three
		// characters that hold its code two digits each
		s_ls_in = "";
		for (int i = 0; i < p_pass.length(); i++) {
			s_li_temp = p_pass.charAt(i);
			if (s_li_temp < 32 || s_li_temp > 130) {
				s_ls_in += "" + (char) 31 + (char) (s_li_temp / 10000 + 31) + (char) (s_li_temp / 100 % 100 + 31) + (char) (s_li_temp % 100 + 31);
			} else {
				s_ls_in += (char) s_li_temp;
			}
		}
		long l = Math.round(Math.random() * 25) + 64;
		s_ls_in = (char) l + s_ls_in;
		l = Math.round(Math.random() * 25) + 64;
		s_ls_in += (char) l;

		s_li_cnt = s_ls_in.length();
		s_li_cnt = 3 - (s_li_cnt % 3);
		s_ls_concat = "";
		for (int i = 0; i < s_li_cnt; i++) {
			s_ls_concat += " ";
		}

		s_ls_in += s_ls_concat;

		s_li_cnt = s_ls_in.length();
		s_ls_out = "";
		s_ls_temp = "";
		for (s_li_ctr = 0; s_li_ctr < s_li_cnt; s_li_ctr++) {
			// subtracting 31 from char value to reduce it to two digits.
			s_li_temp = s_ls_in.charAt(s_li_ctr) - 31;
			if (s_li_temp < 10) {
				s_ls_temp = "0" + s_li_temp;
			} else {
				s_ls_temp = String.valueOf(s_li_temp);
			}

			s_ls_out = s_ls_temp.substring(0, 1) + s_ls_out;
			s_ls_out += s_ls_temp.substring(1, 2);
		}

		// s_ls_out contains encrypted input string.
		s_ls_in = s_ls_out;
		s_ls_out = "";
		s_li_cnt = s_ls_in.length();

		for (s_li_ctr = 1; s_li_ctr <= s_li_cnt; s_li_ctr++) {
			if (s_li_ctr % 6 == 1 || s_li_ctr == 1) {
				// converting string of 6 digit into a decimal number
				s_ll_temp = new Integer(s_ls_in.substring(s_li_ctr - 1,
						s_li_ctr + 5)).intValue();
				s_ls_temp = "";
				do {
					s_li_temp = (int) s_ll_temp % 62;
					s_ll_temp -= s_li_temp;
					// if value between 0-9, map it to 48-57 of ASCII table
					if (s_li_temp >= 0 && s_li_temp <= 9) {
						s_li_temp += 48;
					}
					// if value between 10-35, map it to 65-90 of ASCII table
					else if (s_li_temp >= 10 && s_li_temp <= 35) {
						s_li_temp += 55;
					}
					// if value between 36-61, map it to 97-122 of ASCII table
					else if (s_li_temp >= 36 && s_li_temp <= 62) {
						s_li_temp += 61;
					}
					s_ls_temp = (char) s_li_temp + s_ls_temp;
					s_ll_temp = s_ll_temp / 62;
				} while (s_ll_temp != 0);

				s_ls_concat = "";
				for (int i = 0; i < (4 - s_ls_temp.length()); i++) {
					s_ls_concat += "$";
				}

				s_ls_out = s_ls_out + s_ls_concat + s_ls_temp;
			}
		}
		s_ls_out = "!" + s_ls_out;

		return s_ls_out;
	}

	
	static String getMessageDigest(String key) 
	{	
		try 
		{
			MessageDigest md = MessageDigest.getInstance("SHA");
			md.reset();
			md.update(key.getBytes(StandardCharsets.UTF_8));
			
			return new String(md.digest(), StandardCharsets.ISO_8859_1);
		}
		catch (NoSuchAlgorithmException e) 
		{			
		}
		
		return key;		
	}
}
