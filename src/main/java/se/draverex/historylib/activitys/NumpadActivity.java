/*
 * Lets the user type up to four digits on an on-screen keypad and look up the place in the current
 * tour that carries that keypad number. The digit buttons append to the text view, the erase
 * button removes the last digit, and the check button parses the text and queries the database
 * with the current tour's id and the number. A match opens TourActivity on that place, and a miss
 * or empty input shows a message dialog. The text view is the only input state, and every button
 * reads or writes it directly.
 */
package se.draverex.historylib.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

import androidx.core.view.ViewCompat;
import androidx.annotation.Nullable;

public class NumpadActivity extends AppCompatActivity {

    public View numpadShadowView;
    public Button button0;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;
    public  ImageButton checkButton;
    public ImageButton eraseButton;
    public TextView numpadTextView;
    private final String TAG = getClass().getSimpleName();

    /**
     * Input is capped at four characters: with "1234" shown, pressing 5 changes nothing. The
     * largest value, 9999, fits easily in an int.
     */
    private void appendInput(String char_to_append) {
        CharSequence input = numpadTextView.getText();
        if (input.length() < 4) {
            numpadTextView.setText(input + char_to_append);
        }
    }

    /**
     * Drops the last character. On empty text it does nothing.
     */
    private void removeInput() {
        CharSequence input = numpadTextView.getText();
        if (input.length() > 0) {
            numpadTextView.setText(input.subSequence(0,input.length() - 1));
        }
    }
    /**
     * Builds a dialog with the given message resource and one OK button. The button has no
     * listener, so pressing it only dismisses the dialog.
     */
    private Dialog createDialog(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.ok_button, null);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numpad);
        numpadShadowView = findViewById(R.id.numpadShadowView);
        button0 = findViewById(R.id.button0);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        button9 = findViewById(R.id.button9);
        eraseButton = findViewById(R.id.eraseButton);
        checkButton = findViewById(R.id.checkCodeButton);
        numpadTextView = findViewById(R.id.numpadTextView);
        // The shadow view sits one elevation unit, and the keys two, so the keys draw above the
        // shadow.
        float shadowElevation = 1;
        ViewCompat.setElevation(numpadShadowView,shadowElevation);
        float buttonElevation = 2;
        ViewCompat.setElevation(button0,buttonElevation);
        ViewCompat.setElevation(button1,buttonElevation);
        ViewCompat.setElevation(button2,buttonElevation);
        ViewCompat.setElevation(button3,buttonElevation);
        ViewCompat.setElevation(button4,buttonElevation);
        ViewCompat.setElevation(button5,buttonElevation);
        ViewCompat.setElevation(button6,buttonElevation);
        ViewCompat.setElevation(button7,buttonElevation);
        ViewCompat.setElevation(button8,buttonElevation);
        ViewCompat.setElevation(button9,buttonElevation);
        ViewCompat.setElevation(eraseButton,buttonElevation);
        ViewCompat.setElevation(checkButton,buttonElevation);


        button0.setOnClickListener( view -> appendInput("0"));
        button1.setOnClickListener( view -> appendInput("1"));
        button2.setOnClickListener( view -> appendInput("2"));
        button3.setOnClickListener( view -> appendInput("3"));
        button4.setOnClickListener( view -> appendInput("4"));
        button5.setOnClickListener( view -> appendInput("5"));
        button6.setOnClickListener( view -> appendInput("6"));
        button7.setOnClickListener( view -> appendInput("7"));
        button8.setOnClickListener( view -> appendInput("8"));
        button9.setOnClickListener( view -> appendInput("9"));
        eraseButton.setOnClickListener( view -> removeInput());
        checkButton.setOnClickListener( this::checkCode);

    }


    /**
     * The check button's handler. The parsed digits are matched against places of the tour that
     * Utils reports as current, and the result decides between navigating and showing a dialog.
     */
    private void checkCode(View ignored) {
        Tour tour = Utils.getCurrentTour(getApplicationContext());
        // Stays -1 when parsing fails, which with digit-only input means empty text. Leading zeros
        // are dropped, so "007" looks up number 7.
        int number = -1;

        try{
            number = Integer.parseInt(numpadTextView.getText().toString());
        }catch (NumberFormatException ignore){ }

        // Empty input (-1) and any all-zero input such as "0000" (0) both get the "too few"
        // message and stop here, before the database is touched.
        if(number == -1 || number == 0) {
            Dialog tooFew = createDialog(R.string.numpad_too_few);
            tooFew.show();
            return;
        }
        Place place = DatabaseHandler.getInstance().loadPlaceWithIdAndNumpadId(tour.getId(),number);
        if(place != null) {

            Intent intent = new Intent(this, TourActivity.class);
            intent.putExtra("FRAGMENT_ID", 3);
            intent.putExtra("HMS_PLACE_ID", place.getId());
            // REORDER_TO_FRONT brings an existing TourActivity in the task forward instead of
            // creating another. The place id and fragment id ride along as extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityIfNeeded(intent,0);
        }else{
            Dialog notFound = createDialog(R.string.numpad_not_found);
            notFound.show();
        }
        // Logs the lookup result, which is null when no place matched.
        Log.d(TAG, "place " + place);
    }
}
