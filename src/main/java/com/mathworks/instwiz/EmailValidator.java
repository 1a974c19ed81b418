package com.mathworks.instwiz;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class EmailValidator {
    private static String sPattern = "^.+@[^\\.]+(\\.[^\\.]+)+";
    /** Private constructor to ensure that it never gets called. */
    private EmailValidator() {}

    /**
     * Returns true if the provided Email is well-formed.
     *
     * @param email The email to be validated
     * @return true if well-formed
     */
    public static boolean validate( String email ) {
        // Strip quoted parts before parsing.
        Pattern p = Pattern.compile("\"[^\"]*\"");
        Matcher m = p.matcher(email);
        email = m.replaceAll("");

        // Check for Email address.
        InternetAddress address = null;
        try {
            address = new InternetAddress( email );
        }
        catch( AddressException e ) {
        }

        boolean valid;

        // A parse failure leaves address null and counts as invalid.
        if ( null == address ) {
            valid = false;
        } else {
            valid = Pattern.matches(sPattern, address.getAddress());
        }
        return valid;
    }
}
