/*
 * Stand-in for MaterialSearchView (not served): a search bar (FrameLayout with a back button, an
 * EditText and a clear button) on an opaque white background, hidden until showSearch. The two
 * buttons carry the words "Back" and "Clear"; setBackIcon and setCloseIcon put an icon beside them.
 * Typing calls the listener's onQueryTextChange with the text; the keyboard's search/enter action
 * calls onQueryTextSubmit. setMenuItem makes the menu item open the search; the back button closes
 * it (clearing the text).
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText searchText;
    private final Button backButton;
    private final Button clearButton;
    private OnQueryTextListener listener;
    private boolean searchOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);

        backButton = new Button(context);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> closeSearch());

        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setHint(android.R.string.search_go);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // The listener's return value is ignored here, so the search always stays open after a
            // submit; MaterialSearchView closes the search when onQueryTextSubmit returns false.
            if (listener != null) listener.onQueryTextSubmit(searchText.getText().toString());
            return true;
        });

        clearButton = new Button(context);
        clearButton.setText("Clear");
        clearButton.setOnClickListener(v -> searchText.setText(""));

        bar.addView(backButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clearButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem menuItem) {
        if (menuItem == null) return;
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch(true);
            return true;
        });
    }

    /**
     * The animate argument is ignored in this stub, which shows the bar at once, unlike
     * MaterialSearchView, which animates the reveal when it is true.
     */
    public void showSearch(boolean animate) {
        setVisibility(VISIBLE);
        searchOpen = true;
        searchText.requestFocus();
    }

    public void closeSearch() {
        searchText.setText("");
        searchText.clearFocus();
        setVisibility(GONE);
        searchOpen = false;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCloseIcon(Drawable drawable) {
        clearButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
