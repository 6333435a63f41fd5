/*
 * Gson deserializer turning a UTC timestamp string with fractional seconds into a Date, or null
 * when the text does not match the pattern.
 */
package br.com.norrorex.makaduevento.utils.custom

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date>{
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Date? {
        val date = element.asString

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'")
        // The quoted 'Z' is matched only as literal text, so UTC is set here; otherwise the time
        // would be read in the default zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        try{
            return dateFormat.parse(date)
        } catch (e: ParseException){
            // Unparseable dates are returned as null
        }

        return null
    }

}
