package app.account;

/**
 * The answer of password/validate-token: whether the reset token is valid, the token, the password
 * rules (enabled flag and minimum counts) and the school the reset link belongs to.
 */
public class ViewSettings {
    public boolean tokenValid;
    public String token = "";
    public boolean restrictionsEnabled;
    public int minimumLowercase;
    public int minimumLength;
    public int minimumNumbers;
    public int minimumSpecialCharacters;
    public int minimumUppercase;
    public Account account;
}
