package com.cymeren.kkiosk;

import java.io.Serializable;

public final class DateTime<D extends ChronoLocalDate> extends ChronoDateTimeBase<D> implements Temporal, TemporalAdjuster, Serializable {
   public final D date;
   public final LocalTime time;

   public DateTime(D date, LocalTime time) {
      KoinHelper.requireNonNull(date, "date");
      KoinHelper.requireNonNull(time, "time");
      this.date = date;
      this.time = time;
   }


   /**
    * Returns the amount of time between this date-time and another date-time in terms of the
    * specified unit.
    * <p>
    * For a {@link ChronoUnit} shorter than a day, the difference in days is converted to the
    * unit and the difference of the times is added. For longer units, the end date is moved
    * back one day if its time is before this time, and the dates are compared.
    * Other units are asked to calculate the amount themselves.
    *
    * @param endExclusive the end date, exclusive, which is converted to a {@code LocalDateTime}, not null
    * @param unit  the unit to measure the amount in, not null
    * @return the amount of time between this date-time and the end date-time
    */
   @Override
   public long until(Temporal endExclusive, TemporalUnit unit) {
      // A null date fails here before any calculation.
      if ((LocalDate) this.date == null) {
         throw null;
      }
      IsoChronology chronology = IsoChronology.INSTANCE;
      LocalDateTime end = LocalDateTime.from(endExclusive);
      if (unit instanceof ChronoUnit) {
         ChronoUnit f = (ChronoUnit) unit;
         // For units below DAYS, whole days are scaled to the unit and the signed time difference
         // is added. For example, day 0 10:00 to day 1 09:00 in HOURS gives 24 + (-1) = 23.
         if (f.compareTo(ChronoUnit.DAYS) < 0) {
            long daysUntil = end.getLong(ChronoField.EPOCH_DAY) - this.date.getLong(ChronoField.EPOCH_DAY);
            switch (f) {
               case NANOS:
                  // Each constant is the unit's count per day, e.g. 86400 seconds or 1440 minutes.
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 86400000000000L);
                  break;
               case MICROS:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 86400000000L);
                  break;
               case MILLIS:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 86400000L);
                  break;
               case SECONDS:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 86400);
                  break;
               case MINUTES:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 1440);
                  break;
               case HOURS:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 24);
                  break;
               case HALF_DAYS:
                  daysUntil = KoinHelper.multiplyExact(daysUntil, 2);
                  break;
               default:
                   break;
            }
            return KoinHelper.addExact(daysUntil, this.time.until(end.time, unit));
         }
         LocalDate endDate = end.date;
         // Stepping the end back a day keeps a partial last day from counting. Day 1 10:00 to day
         // 3 09:00 gives 1 DAYS.
         if (end.time.compareTo(this.time) < 0) {
            endDate = endDate.minus(1L, ChronoUnit.DAYS);
         }
         return this.date.until(endDate, unit);
      }
      // Units outside ChronoUnit compute the amount themselves against the converted end.
      return unit.between(this, end);
   }

   /**
    * Gets the date part of this date-time.
    *
    * @return the date part of this date-time, not null
    */
   @Override
   public D getDate() {
      return date;
   }

   /**
    * Gets the time part of this date-time.
    *
    * @return the time part of this date-time, not null
    */
   @Override
   public LocalTime getTime() {
      return time;
   }

   // -----------------------------------------------------------------------
   @Override
   public DateTime<D> plus(long amountToAdd, TemporalUnit unit) {
      if (unit instanceof ChronoUnit) {
         ChronoUnit f = (ChronoUnit) unit;
         switch (f) {
            case NANOS:
               return plusNanos(amountToAdd);
            case MICROS:
               // The amount is split into whole days of 86,400,000,000 micros and a nano
               // remainder, so multiplying by 1000 cannot overflow long.
               return plusDays(amountToAdd / (86400000L * 1000L))
                  .plusNanos((amountToAdd % (86400000L * 1000L)) * 1000L);
            case MILLIS:
               // Same split with 86,400,000 millis per day before scaling to nanos.
               return plusDays(amountToAdd / 86400000L).plusNanos((amountToAdd % 86400000L) * 1000000L);
            case SECONDS:
               return plusWithOverflow(date, 0, 0, amountToAdd, 0);
            case MINUTES:
               return plusWithOverflow(date, 0, amountToAdd, 0, 0);
            case HOURS:
               return plusWithOverflow(date, amountToAdd, 0, 0, 0);
            case HALF_DAYS:
               DateTime<D> result = plusDays(amountToAdd / 256);
               return result.plusWithOverflow(result.date, (amountToAdd % 256) * 12, 0, 0, 0);
            default:
               break;
         }
         // DAYS and longer units change only the date and keep the time.
         return withDateTime(((LocalDate) this.date).plus(amountToAdd, unit), this.time);
      }
      if ((LocalDate) date == null) {
         throw null;
      }
      return IsoChronology.INSTANCE.toDateTime(unit.addTo(this, amountToAdd));
   }

   public final DateTime<D> plusDays(long days) {
      return withDateTime(((LocalDate) this.date).plus(days, ChronoUnit.DAYS), this.time);
   }

   public final DateTime<D> plusNanos(long nanos) {
      return plusWithOverflow(this.date, 0, 0, 0, nanos);
   }

   /**
    * Returns a copy of this date-time based on the given date with the given hours, minutes,
    * seconds and nanoseconds added, carrying any overflow of the time into the days.
    */
   public final DateTime<D> plusWithOverflow(D newDate, long hours, long minutes, long seconds, long nanos) {
      // With nothing to add, only the date may change.
      if ((hours | minutes | seconds | nanos) == 0) {
         return withDateTime(newDate, this.time);
      }
      // Each amount is split into whole days and a remainder under a day. The four remainders plus
      // the current nano-of-day stay below 5 days of nanos, so totNanos cannot overflow.
      long totDays = nanos / 86400000000000L +             //   max/24*60*60*1B
         seconds / 86400L +                 //   max/24*60*60
         minutes / 1440L +                 //   max/24*60
         hours / 24L;                      //   max/24
      long totNanos = nanos % 86400000000000L +                    //   max  86400000000000
         (seconds % 86400L) * 1000000000L +         //   max  86400000000000
         (minutes % 1440L) * 60000000000L +         //   max  86400000000000
         (hours % 24L) * 3600000000000L;                //   max  86400000000000
      long curNoD = this.time.toNanoOfDay();                  //   max  86400000000000
      totNanos = totNanos + curNoD;                               // total 432000000000000
      // floorDiv and floorMod keep the time in range when totNanos is negative. For example, -1
      // nano at midnight gives one day back and 23:59:59.999999999.
      totDays += KoinHelper.floorDiv(totNanos, 86400000000000L);
      long newNoD = KoinHelper.floorMod(totNanos, 86400000000000L);
      // Keeps the same LocalTime instance so the identity check in withDateTime can return this.
      LocalTime newTime = (newNoD == curNoD ? time : LocalTime.ofNanoOfDay(newNoD));
      return withDateTime(((LocalDate) newDate).plus(totDays, ChronoUnit.DAYS), newTime);
   }

   // -----------------------------------------------------------------------
   /**
    * {@inheritDoc}
    */
   @Override
   public DateTime<D> with(TemporalAdjuster adjuster) {
      // optimizations
      if (adjuster instanceof ChronoLocalDate) {
         return withDateTime((ChronoLocalDate) adjuster, this.time);
      } else if (adjuster instanceof LocalTime) {
         return withDateTime(this.date, (LocalTime) adjuster);
      } else if (adjuster instanceof DateTime) {
         if ((LocalDate) date == null) {
            throw null;
         }
         return IsoChronology.INSTANCE.toDateTime((DateTime<?>) adjuster);
      }
      if ((LocalDate) date == null) {
         throw null;
      }
      return IsoChronology.INSTANCE.toDateTime((DateTime<?>) adjuster.adjustInto(this));
   }

   @Override
   public DateTime<D> withField(TemporalField field, long newValue) {
      if (field instanceof ChronoField) {
         ChronoField f = (ChronoField) field;
         // Time fields change only the time and never carry into the date. Other fields change
         // only the date.
         if (f.isTimeBased()) {
            return withDateTime(this.date, this.time.withField(field, newValue));
         } else {
            return withDateTime(((LocalDate) this.date).withField(field, newValue), this.time);
         }
      }
      if ((LocalDate) date == null) {
         throw null;
      }
      return IsoChronology.INSTANCE.toDateTime(field.adjustInto(this, newValue));
   }

    @Override
   public boolean isSupported(TemporalField field) {
          if (field instanceof ChronoField) {
              return field.isDateBased() || field.isTimeBased();
          }
          return field != null && field.isSupportedBy(this);
      }

   @Override
   public int get(TemporalField field) {
          if (field instanceof ChronoField) {
              // Reads from whichever part owns the field.
              return field.isTimeBased() ? this.time.get(field) : this.date.get(field);
          }
          return this.range(field).checkValidIntValue(this.getLong(field), field);
      }

   @Override
   public long getLong(TemporalField field) {
          if (field instanceof ChronoField) {
              return field.isTimeBased() ? this.time.getLong(field) : this.date.getLong(field);
          }
          return field.getFrom(this);
      }

     @Override
     public ValueRange range(TemporalField field) {
          if (field instanceof ChronoField) {
              return field.isTimeBased() ? time.range(field) : date.range(field);
          }
          return field.rangeRefinedBy(this);
      }

   // -----------------------------------------------------------------------
   /**
    * Returns a copy of this date-time with the new date and time, checking
    * to see if a new object is in fact required.
    *
    * @param newDate  the date of the new date-time, not null
    * @param newTime  the time of the new date-time, not null
    * @return the date-time, not null
    */
   public final DateTime<D> withDateTime(Temporal newDate, LocalTime newTime) {
      // Compares by identity, not equals, so equal but distinct parts still build a new object.
      if (this.date == newDate && this.time == newTime) {
         return this;
      }
      if ((LocalDate) date == null) {
         throw null;
      }
      ChronoLocalDate cd = IsoChronology.INSTANCE.toDate(newDate);
      return new DateTime(cd, newTime);
   }
}
