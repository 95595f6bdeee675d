// Stand-in for the ads SDK's load error: a code and a message.
package u3;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
