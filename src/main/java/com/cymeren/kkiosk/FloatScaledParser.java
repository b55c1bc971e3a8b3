/*
 * Parses a JSON number, multiplies it by a scale factor and rounds the product to the nearest
 * whole number.
 */
package com.cymeren.kkiosk;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatScaledParser implements ValueParser {
   public static final FloatScaledParser INSTANCE = new FloatScaledParser();

   public FloatScaledParser() {
   }

   @Override
   public Object parseScaled(JsonReader reader, float scale) throws IOException {
      // Halves round up: 1.5 scaled by 3 is 4.5, giving 5.
      return Math.round(JsonUtils.nextDouble(reader) * scale);
   }
}
