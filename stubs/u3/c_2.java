// Stand-in for the ads SDK's load callback: e reports a failed load, g a finished one.
package u3;

public class c_2 {
    public void e(k_2 error) {}

    public void g() {}
}
