package funny.faceapp.gender.changer.photo.editor.splash;

import android.app.Activity;
import android.os.Bundle;

import funny.faceapp.gender.changer.photo.editor.R;

/**
 * Asks whether to leave the app: Yes ends the app's task, the start screen with it; No closes
 * this screen and so returns to the start screen.
 */
public class Exit_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btnNo).setOnClickListener(v -> finish());
    }
}
