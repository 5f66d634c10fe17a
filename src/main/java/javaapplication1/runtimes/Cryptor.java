package javaapplication1.runtimes;

// SKELETON: to be written (issue 5)
public class Cryptor {
    public static String encrypt(String s) throws Exception {
        return s;
    }

    public static String decrypt(String s) throws Exception {
        return s;
    }
}
