/* Stand-in for the Nubia account SDK's NbAccountEnvironment (not served). */
package cn.nubia.nbaccount;

public class NbAccountEnvironment {
    public enum Environment { RELEASE, TEST }

    public static Environment env = Environment.RELEASE;

    public static void setEnv(Environment environment) {
        env = environment;
    }
}
