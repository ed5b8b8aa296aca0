package com.weldazo.security.service;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *This class represents
 * the utility methods required for the String operations
 *
 */
public class StringUtilities {


	/**
	 * Replaces every occurrence of a pattern in the input
	 *
	 * @param aInput
	 *          the text to search
	 * @param aOldPattern
	 *            the pattern to replace
	 * @param aNewPattern
	 *          the replacement
	 * @return the text with all occurrences replaced
	 */
	public static String oldReplace(
	final String aInput,
	final String aOldPattern,
	final String aNewPattern)
	{
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			// aOldPattern must be non-empty: with "" indexOf matches at startIdx every time and
			// the loop never ends. Matches do not overlap: "aaa" with "aa" to "b" gives "ba".
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
			}
			// the final chunk will go to the end of aInput
			result.append(aInput.substring(startIdx));
			return result.toString();
	}

	/**
	 * Splits a comma separated list, keeping parenthesized groups as single elements
	 *
	 * @param str
	 *           the comma separated list
	 * @return the list elements
	 */
	public static Vector getGroupedList(String str){

			// Done twice because one pass leaves every other gap: "a,,,b" becomes "a, ,,b", then
			// "a, , ,b". StringTokenizer skips empty tokens, so the blanks keep empty fields; they
			// trim to "".
			str = oldReplace(str, ",,", ", ,").trim();
			str = oldReplace(str, ",,", ", ,").trim();

			Vector vector = new Vector();

			boolean bFound = false;

			StringBuffer strbufATCommandBuffer = new StringBuffer(str);

			// Groups are extracted only when "(", ")" and "," all occur somewhere in the input.
			if((str.indexOf("(" ) != -1 ) && (str.indexOf(")") != -1) && (str.indexOf(",") != -1)){
				bFound = true;
				int nCharFound = strbufATCommandBuffer.indexOf(",");

				int nStCode = 0;
				int nEnCode = 0;

				if(nCharFound != -1){
					// replace each parenthesized group with a "#" placeholder
					while(nCharFound != -1){
						nStCode = 0;
						nEnCode = 0;

						nStCode = strbufATCommandBuffer.indexOf("(", 0);
						nEnCode = strbufATCommandBuffer.indexOf(")", nStCode);
						// an unclosed "(" stays in the text as it is
						if(nEnCode == -1) break;

						// Each pass takes the first "(" through the first ")" after it: "(1,2),3" saves
						// "(1,2)" and leaves "#,,3", which tokenizes to "#" and "3".
						vector.add(strbufATCommandBuffer.substring(nStCode, nEnCode + 1));
						strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode, nEnCode + 1, "#,");
						nCharFound = strbufATCommandBuffer.indexOf("(");
					}
				}
			}else{
				bFound = false;
			}


			StringTokenizer strTokenizer = new StringTokenizer(strbufATCommandBuffer.toString(), ",");
			int nCnt = 0;
			int counter = 0;
			Vector retVector = new Vector();
			while(strTokenizer.hasMoreTokens()){
				counter++;
				String strElement = strTokenizer.nextToken().trim();
				// Placeholders are filled with the saved groups in order, so the result is
				// ["(1,2)", "3"].
				if(strElement.equals("#")){
					retVector.add(vector.get(nCnt));
					nCnt++;
				}else{
					retVector.add(strElement);
				}
			}

			return retVector;
	}


	/**
	 * Method validate
	 * Checks that the name is shorter than 20 characters and contains only letters and underscores
	 *
	 * @param fileName
	 *            the name to check
	 * @return true if the name is valid
	 */
	public static boolean validate(String fileName){

			int element;
			boolean bCheck = false;

			// The limit is exclusive (at most 19 characters), and an empty name returns false
			// because bCheck starts false.
			if (fileName.length() < 20) {
					for (int i = 0; i < fileName.length(); i++) {
							element = fileName.charAt(i);
							// Accepts only ASCII A-Z, a-z and underscore.
							if (((element >= 65) && (element <= 90)) || ((element >= 97) && (element <= 122)) || element == 95) {
									bCheck = true;
							}else {
									bCheck = false;
									break;
							}
					}
			}else {
					bCheck = false;
			}
			return bCheck;
	}


	/**
	 * Method validateNumeric
	 * Checks that the input is shorter than the given length and contains only digits
	 *
	 * @param strInput
	 *            the input to check
	 * @param length
	 *            the length the input must stay below
	 * @return true if the input is valid
	 */
	public static boolean validateNumeric(String strInput, int length)
	{
			int element;
			boolean bCheck = false;

			// The limit is exclusive: length 4 allows at most 3 digits. An empty input returns
			// false.
			if (strInput.length() < length) {
					for (int i = 0; i < strInput.length(); i++) {
							element = strInput.charAt(i);
							if ((element >= 48) && (element <= 57)) {
									bCheck = true;
							}else {
									bCheck = false;
									break;
							}
					}
			}else {
					bCheck = false;
			}
			return bCheck;
	}

	/**
	 * Method removeDoubleQuotes
	 * This method removes the surrounding double quotes 
	 *
	 * @param str
	 *            the text to unquote
	 * @return the text without surrounding double quotes
	 */
	
	public static String removeDoubleQuotes(final String str) {
		String strTmp1 = str;
			// Strips only when both ends are quotes and the length is over 1, so a lone quote is
			// kept; only the outer pair goes: "a"b" in quotes becomes a"b.
			if (strTmp1.length() > 1 && strTmp1.startsWith("\"")&&strTmp1.endsWith("\"")) {
				int start = strTmp1.indexOf("\"");
				int end = strTmp1.lastIndexOf("\"");
				strTmp1 = strTmp1.substring((start + 1),end);
			}

				return strTmp1;
	}

}
