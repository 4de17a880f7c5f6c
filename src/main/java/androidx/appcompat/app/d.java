package androidx.appcompat.app;

/** AndroidX's AppCompatActivity under the name the code uses. */
public class d extends AppCompatActivity {
}
