// Stand-in for androidx.core's WindowInsetsCompat, as the sheet dialog's insets listener passes it on.
package viewcompat;

public class ViewInsets {
}
