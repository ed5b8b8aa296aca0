package com.weldazo.security.resource;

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
	super();
}
/**
 * Wraps the password in two random letters, pads it to a multiple of three
 * and encodes it into a '!'-prefixed base-62 string.
 */
static synchronized String encryptPass(String p_pass) {
	
	
	s_ls_in = "";
	
	// A character whose code less 31 is not two digits goes as the character 31 and three
	// characters that hold its code two digits each
	for (int i = 0; i < p_pass.length(); i++) {
		s_li_temp = p_pass.charAt(i);
		if (s_li_temp < 32 || s_li_temp > 130) {
			s_ls_in += "" + (char) 31 + (char) (s_li_temp / 10000 + 31) + (char) (s_li_temp / 100 % 100 + 31) + (char) (s_li_temp % 100 + 31);
		} else {
			s_ls_in += (char) s_li_temp;
		}
	}
	
	long l = Math.round(Math.random() * (double) 25) + 64;
	
	s_ls_in = (char) l + s_ls_in;
	
	 l = Math.round(Math.random() * (double) 25) + 64;
	
	s_ls_in = s_ls_in + (char) l;
	
	/** THIS PORTION IS TO MAKE THE STRING TO THE MULTIPLES OF THREE ****/
	
	s_li_cnt = s_ls_in.length();
	s_li_cnt = 3 - (s_li_cnt % 3);

	s_ls_concat = "";
	for (int i = 0; i < s_li_cnt; i++) {
		s_ls_concat += " ";
	}

	s_ls_in += s_ls_concat; // The Input String for this routine will be the
	// concatenation result
	s_li_cnt = s_ls_in.length();

	/** ALGORITHM 1 **/
	

	s_ls_out = "";
	s_ls_temp = "";
	s_li_ctr = 0;

	while (s_li_ctr < s_li_cnt) {
		s_li_temp = s_ls_in.charAt(s_li_ctr) - 31;

		if (s_li_temp < 10) {
			s_ls_temp = "0" + s_li_temp;
		} else {
			s_ls_temp = String.valueOf(s_li_temp);
		}

		s_ls_out = s_ls_temp.substring(0, 1) + s_ls_out;
		s_ls_out += s_ls_temp.substring(1, 2);

		s_li_ctr++;
	}

	s_ls_in = s_ls_out;
	/**
	 * ALGORITHM 2: each group of six digits from algorithm 1 is read as a
	 * number, written in base 62 and padded with '$' to four characters.
	 */

	 s_ls_out = "";
	s_li_cnt = s_ls_in.length();
	s_li_ctr = 1;

	while (s_li_ctr <= s_li_cnt) {
		/*
		 * STEP 1. Take the next six characters as a whole number.
		 */

		if ( ((s_li_ctr % 6) == 1) || (s_li_ctr == 1) ) {
			s_ll_temp = Integer.parseInt(s_ls_in.substring(s_li_ctr - 1,
					s_li_ctr + 5));

			/*
			 * Lets change the base to a 62 Number system... and reassign a
			 * number..
			 */

			s_ls_temp = "";

			while (true) {
				s_li_temp = (int) s_ll_temp % 62; // The MOdule

				s_ll_temp = s_ll_temp - s_li_temp;

				if (s_li_temp >= 0 && s_li_temp <= 9) {
					s_li_temp += 48;
				} // The numbers
				else if (s_li_temp >= 10 && s_li_temp <= 35) {
					s_li_temp += 55;
				} // The Capital Alphabets
				else if (s_li_temp >= 36 && s_li_temp <= 62) {
					s_li_temp += 61;
				} // The small Alphabets

				s_ls_temp = (char) s_li_temp + s_ls_temp;

				if (s_ll_temp == 0) {
					break;
				} // Done the conversion

				s_ll_temp = s_ll_temp / 62;
			}

			s_ls_concat = "";

			for (int i = 0; i < (4 - s_ls_temp.length()); i++) {
				s_ls_concat += "$"; // Pad so that it will be 4
									// characters...
			}

			s_ls_out += s_ls_concat + s_ls_temp;
		}
		s_li_ctr++;
	}

	
	s_ls_out = "!" + s_ls_out;
	
	return s_ls_out;

} // End of the encrypt Function...

/**
 * Returns the SHA digest of the key as a string, or the key itself when SHA
 * is not available.
 */
static String getMessageDigest(String key) {

	MessageDigest md;
	try {
		md = MessageDigest.getInstance("SHA");
	} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
		noSuchAlgorithmException.printStackTrace();
		return key;
	} 
	md.reset();
	md.update(key.getBytes(StandardCharsets.UTF_8));
	byte[] bytes = md.digest();
	
	return new String(bytes, StandardCharsets.ISO_8859_1);

}

}
