/*
 * Base for the app's activities. Each subclass gives a name and says whether it shows a back
 * arrow, and that answer drives both setActionBarBackArrow and the handling of the Home item.
 */
package br.com.norrorex.makaduevento.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import br.com.norrorex.makaduevento.R

abstract class BaseActivity : AppCompatActivity() {
    fun currentTheme(): String {
        return "default"
    }

    abstract fun hasBackButton(): Boolean
    abstract fun activityName(): String
    lateinit var theme: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A theme is applied only when currentTheme() returns "cbcEnf". Any other value leaves the
        // theme unchanged.
        when(currentTheme()){
            "cbcEnf" -> {
                this.setTheme(R.style.AppTheme_CBCEnf)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With a back button, Home calls onBackPressed and every item is reported as handled,
        // whatever super returns.
        return if(hasBackButton()){
            when(item.itemId){
                android.R.id.home -> onBackPressed()
                else ->  super.onOptionsItemSelected(item)
            }

            true;

        }else{
            super.onOptionsItemSelected(item)
        }
    }

    fun setActionBarBackArrow(){
        supportActionBar?.setDisplayHomeAsUpEnabled(hasBackButton())
        supportActionBar?.setDisplayShowTitleEnabled(hasBackButton())

        if(hasBackButton()){
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left_white_24dp)
        }
    }
}
