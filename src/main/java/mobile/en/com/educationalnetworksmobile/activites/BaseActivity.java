/*
 * An empty AppCompatActivity subclass that adds no behavior of its own.
 */
package mobile.en.com.educationalnetworksmobile.activites;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
