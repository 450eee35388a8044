package app.numeric;

/**
 * Decimal numbers stored as a long mantissa and a power of ten exponent
 */
public class LongDecimal {
	/**
	 * NaN is only this pair of mantissa and exponent, or its negation, and isNaN tests both
	 * fields, so no other pair is ever recognized as NaN.
	 */
	private static final LongDecimal NAN = new LongDecimal(Long.MAX_VALUE, Long.MAX_VALUE);
	public static final LongDecimal SQRT3 = new LongDecimal(1732050807568877294L, -18);
	public static final LongDecimal PI = new LongDecimal(3141592653589793238L, -18);
	public static final LongDecimal ZERO = new LongDecimal();
	public static final LongDecimal ONE = new LongDecimal(1L);
	public static final LongDecimal E = new LongDecimal(271828182845904512L, -17);
	public static final LongDecimal LN10 = new LongDecimal(2302585092994045684L, -18);
	/**
	 * Static fields are initialized in textual order. These derived constants call divide and
	 * multiply, which compare against ZERO and ONE, so PI, ZERO and ONE must stay declared above
	 * them.
	 */
	public static final LongDecimal HALF_PI = PI.divide(2L);
	public static final LongDecimal QUARTER_PI = HALF_PI.divide(2L);
	public static final LongDecimal SIXTH_PI = HALF_PI.divide(3L);
	public static final LongDecimal TWELFTH_PI = SIXTH_PI.divide(2L);
	public static final LongDecimal TWO_PI = PI.multiply(2L);
	public static final LongDecimal FOUR_PI = PI.multiply(4L);
	public static final LongDecimal NEG_LN2 = new LongDecimal(-6931471805599453094L, -19);
	
	public long mantissa;
	public long exponent;
	
	/**
	 * This is Long.MAX_VALUE / 100. A mantissa whose magnitude is below it can be multiplied by 10
	 * without overflowing a long.
	 */
	private long threshold = 92233720368547758L;
	
	public LongDecimal() {
		this.exponent = 0;
		this.mantissa = 0;
	}
	
	public LongDecimal(long m) {
		this.mantissa = m;
		this.exponent = 0;
	}
	
	/**
	 * A zero mantissa always gets exponent 0, so zero has a single representation.
	 */
	public LongDecimal(long m, long n) {
		this.mantissa = m;
		if (this.mantissa == 0) {
			this.exponent = 0;
		} else {
			this.exponent = n;
		}
	}
	
	public LongDecimal(LongDecimal source) {
		this.mantissa = source.mantissa;
		if (this.mantissa == 0) {
			this.exponent = 0;
		} else {
			this.exponent = source.exponent;
		}
	}
	
	/**
	 * A negative exponent drops digits by integer division, which truncates toward zero. For
	 * example, 12345 with exponent -2 gives 123.
	 */
	public long toLong() {
		// NaN gives 0, as casting a double NaN does, rather than stepping its exponent down from
		// Long.MAX_VALUE.
		if (this.isNaN()) {
			return 0;
		}
		
		long rme = this.exponent;
		long rma = this.mantissa;
		
		while (rme != 0) {
			if (rme < 0) {
				rma /= 10L;
				rme++;
			} else {
				rma *= 10L;
				rme--;
			}
		}
		return rma;
	}
	
	//Integer part as a string, fractional digits are cut off
	public String toPlainString() {
		if (this.isNaN()) {
			return "NaN";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(this.mantissa);
		
		// A negative exponent is the number of trailing digits to cut. For example, mantissa
		// -12345 with exponent -2 gives "-123", and 5 with exponent -3 gives "0".
		int extra = (int) this.exponent;
		
		if (extra > 0) {
			for(int i = 0; i < extra; i++) {
				sb.append("0");
			}
			extra = 0;
		}
		
		
		String value = sb.toString();
		int length = extra + value.length();
		
		
		// For a negative mantissa the kept length must exceed 1, so that more than the sign
		// remains.
		if (this.mantissa < 0) {
			if (length > 1) {
				return value.substring(0, length);
			}
		} else {
			if (length > 0) {
				return value.substring(0, length);
			}
		}
		return "0";
	}
	
	public boolean isNaN() {
		return Math.abs(this.mantissa) == NAN.mantissa && this.exponent == NAN.exponent;
	}
	
	public String toString() {
		if (this.isNaN()) {
			return "NaN";
		}
		
		// Normalizing first turns trailing zeros into exponent, so the digit count below reflects
		// significant digits only.
		this.normalize();
		
		String temp = new Long(this.mantissa).toString();
		int tempSize = temp.length();
		boolean isNegative = false;
		
		if (this.mantissa < 0) {
			isNegative = true;
			temp = temp.substring(1, temp.length());
			tempSize--;
		}
		
		StringBuffer sb = new StringBuffer();
		int extra = 0;
		// A negative exponent places a decimal point, so 12345 with exponent -2 prints "123.45"
		// and 5 with exponent -3 prints "0.005".
		if (this.exponent < 0) {
			extra = (int) Math.abs(this.exponent);
			if (extra < tempSize) {
				sb.append(temp.substring(0, tempSize - extra));
				sb.append(".");
				sb.append(temp.substring(tempSize - extra));
			} else {
				sb.append(temp);
				for (int i = 0; i < extra - tempSize; i++) {
					sb.insert(0, "0");
				}
				sb.insert(0, "0.");
			}
		} else {
			// More than 6 digits in total switch to scientific form, so 12345 with exponent 3
			// prints "1.2345E7" and 12 with exponent 2 prints "1200".
			if (tempSize + this.exponent > 6L) {
				sb.append(temp.charAt(0));
                
                if (temp.length() > 1) {
                    sb.append(".");
                    sb.append(temp.substring(1));
                } else {
                    sb.append(".0");
                }
                
                sb.append(new StringBuffer().append("E").append((tempSize - 1 + this.exponent)).toString());
			} else {
	            sb.append(temp);
	            for (int i = 0; i < this.exponent; i++) {
	                sb.append("0");
	            }
			}
            
		}
		
		String answer = sb.toString();
        if (isNegative) {
        	answer = new StringBuffer().append("-").append(answer).toString();
        }
        
        return answer;
	}
	
	public LongDecimal add(LongDecimal source) {
		if (this.isNaN() || source.isNaN()) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		if (source.isEqualTo(LongDecimal.ZERO)) {
			return new LongDecimal(this);
		}
		//Homogenize the operands to have the same exponent then 
		//the addition of the mantisas is trivial
		long rme = this.exponent;
		long sme = source.exponent;
		
		long rma = this.mantissa;
		long sma = source.mantissa;
		
		// Alignment first scales the larger-exponent mantissa up while that cannot overflow. Only
		// then does it drop low digits of the other operand. For example, 5e2 plus 3 becomes 500
		// plus 3.
		while (rme != sme) {
			if (rme > sme) {
				if (Math.abs(rma) < this.threshold) {
					rma *= 10;
					rme -= 1;
					continue;
				}
				sma /= 10;
				sme++;
			} else if (rme < sme) {
				if (Math.abs(sma) < this.threshold) {
					sma *= 10;
					sme -= 1;
					continue;
				}
				rma /= 10;
				rme++;
			}
		}

		//Check for signed 64 bit overflow
		if ((rma > 0 && sma > Long.MAX_VALUE - rma) || (rma < 0 && sma < Long.MIN_VALUE - rma)) {
			rma /= 10;
			rme++;
			sma /= 10;
			
			if (rma > 0 && sma > Long.MAX_VALUE - rma) {
				return new LongDecimal(LongDecimal.NAN);
			}
			
			if (rma < 0 && sma < Long.MIN_VALUE - rma) {
				return new LongDecimal(LongDecimal.NAN);
			}
			
		}
    	
    	return new LongDecimal(rma + sma, rme);
	}
	
	public LongDecimal subtract(LongDecimal source) {
		if (source.isEqualTo(LongDecimal.ZERO)) {
			return new LongDecimal(this.mantissa, this.exponent);
		}
		
    	//Subtract a number is the same as adding the inverse
        return this.add(new LongDecimal(-source.mantissa, source.exponent));
	}
	
	public LongDecimal multiply(long source) {
		return this.multiply(new LongDecimal(source, 0));
	}
	
	public LongDecimal multiply(LongDecimal source) {
		//Multiplication of LongDecimals is trivial  
		//First check for identity operations
		if (this.isNaN() || source.isNaN()) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		if (source.isEqualTo(LongDecimal.ZERO) || this.isEqualTo(LongDecimal.ZERO)) {
			return new LongDecimal(LongDecimal.ZERO);
    	}
		
		if (source.isEqualTo(LongDecimal.ONE)) {
			return new LongDecimal(this);
		}
		
		// Signs are stripped from copies of the mantissas because the overflow test below only
		// holds for non-negative mantissas; the operands themselves are left unchanged.
		long rme = this.exponent;
		long sme = source.exponent;
		
		long rma = this.mantissa;
		long sma = source.mantissa;
		
		boolean isARxNegative = (rma < 0);
		
		if (isARxNegative) {
			rma = -rma;
		}
		
		boolean isASxNegative = (sma < 0);
		
		if (isASxNegative) {
			sma = -sma;
		}
		
		//We won't have an integer overflow or change the exponent since the result of 
		//multiplying these numbers is the multiplication of the mantissas and the 
		//addition of the exponents - the problem comes if we get an integer overflow
		//in the multiplication of the mantissas. In which case we will drop the 
		//least significat digits of the larger mantissa by dividing by 10 and increasing
		//its exponent by one.
		while(sma > rma ? (Long.MAX_VALUE / rma < sma) : (Long.MAX_VALUE / sma < rma)) {
			if (sma > rma) {
				sma /= 10;
				sme++;
			} else {
				rma /= 10;
				rme++;
			}
		}
		
		if (isARxNegative) {
			rma = -rma;
		}
		
		if (isASxNegative) {
			sma = -sma;
		}
		
		return new LongDecimal(rma * sma, rme + sme);
	}
	
	public LongDecimal divide(long source) {
		return this.divide(new LongDecimal(source, 0));
	}
	
	public LongDecimal divide(LongDecimal source) {
		//Division of LongDecimal is trivial
		//First check for identity
		if (source.isEqualTo(LongDecimal.ONE)) {
			return new LongDecimal(this);
    	}
		
    	long result, remainder; 
    	long sexponent = source.exponent; 
    	long rexponent = this.exponent; 
    	long denominator = source.mantissa;     
    	
    	// A zero divisor or a NaN operand gives NaN.
    	if (denominator == 0 || this.isNaN() || source.isNaN()) {
    		return new LongDecimal(LongDecimal.NAN);
    	}
    	
    	long quotientMantissa = this.mantissa; 
    	
    	if (quotientMantissa == 0) {
    		return new LongDecimal(LongDecimal.ZERO);
    	}
    	
    	result = 0;
    	// This is long division that produces one decimal digit per pass. For example, 1/4 takes
    	// digits 0, 2 and 5 with the exponent lowered twice, giving 25e-2 = 0.25.
    	remainder = quotientMantissa % denominator;
    	
    	while (remainder != 0)     { 
    		//if we are going to overflow at the next iteration
    		if (Math.abs(result + quotientMantissa/denominator) > 922337203685477580L) {
    			break;
    		}    		
    		
    		result += quotientMantissa/denominator;
    		
    		quotientMantissa = remainder;     
    		
    		//If multiplying by 10 will cause an overflow then 
    		//divide denominator by 10
    		if (Math.abs(quotientMantissa) > 922337203685477580L) {
    			denominator /= 10;
        		sexponent++;
    		} else {
    			quotientMantissa *= 10;
        		rexponent--;
    		}
    		
    		result *= 10;
    		remainder = quotientMantissa % denominator;
    	}     
    	
    	result += quotientMantissa/denominator;
    	quotientMantissa = result; 
    	rexponent -= sexponent;     
    	
    	LongDecimal r = new LongDecimal(quotientMantissa, rexponent);
    	r.normalize();
    	
    	return r;
	}
	
	public void normalize() {
		// Zero must return early: 0 % 10 is 0, so the loop would never end.
		if (this.mantissa == 0) {
			return;
		}
		
		while (this.mantissa % 10 == 0) {
			this.mantissa /= 10;
			this.exponent++;
		}
	}
	
	public boolean greaterThan(LongDecimal source) {
		if (this.isNaN() || source.isNaN()) {
			return false;
		}
		
		long rme = this.exponent;
		long sme = source.exponent;
		
		long rma = this.mantissa;
		long sma = source.mantissa;
		
		// This uses the same alignment as add. Digits dropped from the smaller-exponent side can
		// make very close values compare as equal.
		while (rme != sme) {
			//Starting with the larger exponent multiply or divide until they're equal
			if (rme > sme) {
				//Before we start to lose digits check if we can multiply again 
				if (Math.abs(rma) < this.threshold) {
					rma *= 10;
					rme -= 1;
					continue;
				}
				sma /= 10;
				sme++;
			} else if (rme < sme) {
				//Before we start to lose digits check if we can multiply again
				if (Math.abs(sma) < this.threshold) {
					sma *= 10;
					sme -= 1;
					continue;
				}
				rma /= 10;
				rme++;
			}
		}
		
		return rma > sma;
	}
	
	public boolean lessThan(long source) {
		return this.lessThan(new LongDecimal(source, 0));
	}

	public boolean lessThan(LongDecimal source) {
		if (this.isNaN() || source.isNaN()) {
			return false;
		}
		
		long rme = this.exponent;
		long sme = source.exponent;
		
		long rma = this.mantissa;
		long sma = source.mantissa;
		
		while (rme != sme) {
			//Starting with the larger exponent multiply or divide until 
			//the exponents are equal
			if (rme > sme) {
				//Before we start to lose digits check if we can multiply again 
				if (Math.abs(rma) < this.threshold) {
					rma *= 10;
					rme -= 1;
					continue;
				}
				sma /= 10;
				sme++;
			} else if (rme < sme) {
				//Before we start to lose digits check if we can multiply again
				if (Math.abs(sma) < this.threshold) {
					sma *= 10;
					sme -= 1;
					continue;
				}
				rma /= 10;
				rme++;
			}
		}
		return rma < sma;
	}
	
	public boolean isEqualTo(LongDecimal source) {
		long rme = this.exponent;
		long sme = source.exponent;
		
		long rma = this.mantissa;
		long sma = source.mantissa;
		
		//There's only one value with a mantissa of zero.
		//If the mantissa is zero but the exponent isn't the result will still be zero
		//so to speed things up check for a zero and return
		if ((rma == 0 && sma == 0) || (rma == sma && rme == sme)) {
			return true;
		}
		
		// Nonzero mantissas of at most 19 digits cannot denote the same value when their exponents
		// differ by more than 20, so alignment is skipped.
		long exponentDifference = rme - sme;
		if (exponentDifference < -20L || exponentDifference > 20L) {
			return false;
		}
		
		while (rme != sme) {
			//Starting with the larger exponent multiply or divide until 
			//the exponents are equal
			if (rme > sme) {
				//Before we start to lose digits check if we can multiply again 
				if (Math.abs(rma) < this.threshold) {
					rma *= 10;
					rme -= 1;
					continue;
				}
				sma /= 10;
				sme++;
			} else if (rme < sme) {
				//Before we start to lose digits check if we can multiply again
				if (Math.abs(sma) < this.threshold) {
					sma *= 10;
					sme -= 1;
					continue;
				}
				rma /= 10;
				rme++;
			}
		}		
		return rma == sma;
	}
	
	public LongDecimal negate() {
		return new LongDecimal(-this.mantissa, this.exponent);
	}
	
	public static LongDecimal sin(LongDecimal source) {
		//First reduce the angle to the interval -PI <= x <= PI
		while(source.greaterThan(PI)) {
			source = source.subtract(TWO_PI);
		}
		
		while(source.lessThan(PI.negate())) {
			source = source.add(TWO_PI);
		}
		
		//Calculate the Taylor series
		LongDecimal xCubed = source.multiply(source.multiply(source));
		LongDecimal firstTerm = xCubed.divide(6L);
		LongDecimal xFifth = source.multiply(source.multiply(xCubed));
		LongDecimal secondTerm = xFifth.divide(120L);
		LongDecimal xSeventh = source.multiply(source.multiply(xFifth));
		LongDecimal thirdTerm = xSeventh.divide(5040L);
		LongDecimal xNinth = source.multiply(source.multiply(xSeventh));
		LongDecimal fourthTerm = xNinth.divide(362880L);
		LongDecimal xEleventh = source.multiply(source.multiply(xNinth));
		LongDecimal fifthTerm = xEleventh.divide(39916800L);
		LongDecimal result = source.subtract(firstTerm).add(secondTerm).subtract(thirdTerm).add(fourthTerm).subtract(fifthTerm);
		
		// Results within 1e-6 of ±1 snap to ±1, and results within 5e-4 of zero snap to 0, which
		// absorbs series and rounding residue, for example at sin(PI).
		if (result.lessThan(new LongDecimal(-999999L, -6))) {
			return new LongDecimal(-1L);
		}
		
		if (result.greaterThan(new LongDecimal(999999L, -6))) {
			return new LongDecimal(1L);
		}
		
		if (result.greaterThan(new LongDecimal(-5L, -4)) && result.lessThan(new LongDecimal(5L, -4))) {
			return new LongDecimal(0L);
		}
		
		return result;
	}
	
	public static LongDecimal cos(LongDecimal source) {
		//First reduce the angle to the interval -PI <= x <= PI
		while(source.greaterThan(PI)) {
			source = source.subtract(TWO_PI);
		}
		
		while(source.lessThan(PI.negate())) {
			source = source.add(TWO_PI);
		}		
		
		//Calculate the Taylor series
		LongDecimal xSquared = source.multiply(source);
		LongDecimal firstTerm = xSquared.divide(2L);
		LongDecimal fourthPower = xSquared.multiply(xSquared);
		LongDecimal secondTerm = fourthPower.divide(24L);
		LongDecimal sixthPower = xSquared.multiply(fourthPower);
		LongDecimal thirdTerm = sixthPower.divide(720L);
		LongDecimal eighthPower = fourthPower.multiply(fourthPower);
		LongDecimal fourthTerm = eighthPower.divide(40320L);
		LongDecimal tenthPower = eighthPower.multiply(xSquared);
		LongDecimal fifthTerm = tenthPower.divide(3628800L);
		LongDecimal result = LongDecimal.ONE.subtract(firstTerm).add(secondTerm).subtract(thirdTerm).add(fourthTerm).subtract(fifthTerm);

		if (result.lessThan(new LongDecimal(-999999L, -6))) {
			return new LongDecimal(-1L);
		}
		
		if (result.greaterThan(new LongDecimal(999999L, -6))) {
			return new LongDecimal(1L);
		}		
		
		if (result.greaterThan(new LongDecimal(-5L, -4)) && result.lessThan(new LongDecimal(5L, -4))) {
			return new LongDecimal(0L);
		}
		return result;
	}
	
	public static LongDecimal sqrt(LongDecimal source) {
        LongDecimal value, result;
        int pow, adjust = 0;
        long exp;

        if (source.lessThan(LongDecimal.ZERO) || source.isNaN()) {
            return new LongDecimal(LongDecimal.NAN);          // undefined for negative numbers and NaN
        }

        if (source.isEqualTo(LongDecimal.ZERO)) {
            return new LongDecimal(ZERO);          // special case for the result of zero
        }
        
        if (source.isEqualTo(LongDecimal.ONE)) {
        	return new LongDecimal(ONE);
        }
        
        value = source;
        // Values below 1 are inverted so the root is taken of a number above 1 and inverted back
        // at the end.
        if (source.lessThan(LongDecimal.ONE)) {     // if value <  1, its sqrt is bigger than value
            value = LongDecimal.ONE.divide(source);     // so compute sqrt(1/value), and set adjust flag
            adjust = 1;
        }

        // Java division truncates toward zero, so exponent -3 splits into exp -1 and pow -1, and
        // pow stays in -1..1. For example, mantissa 25 with exponent 3 gives exp 1 and value 250.
        exp = value.exponent / 2L;            // half of the exponent, applied to the root later
        pow = (int) (value.exponent - 2L * exp);   // exponent left over after halving

        value = new LongDecimal(value.mantissa, pow);  // form FP number m * 10**pow
        pow = 0;
        // Each division by 16 is undone by a factor 4 on the root. For example, 250 becomes
        // 15.625, whose root 3.95 times 4 is 15.81, and exp 1 then gives about 158.1 for
        // sqrt(25000).
        while (value.greaterThan(new LongDecimal(16L))) {           // scale down to at most 16
            value = (value.divide(16L));
            pow++;
        }
        result = new LongDecimal(2L);                 // start with this approximation
        for (int iterations=5; iterations>0; iterations--) {    // 5 iterations of newton's method
            result = result.add(value.divide(result));
            result = result.divide(2L);
        } 

        while (pow > 0) {                     // each division by 16 is undone by a factor 4 on the root
        	pow--;
        	result = result.multiply(4L);
        }
        
        result.exponent += exp;               // apply the halved exponent

        if (adjust != 0) {                     // it was less than one, so we scaled sqrt(value) from 1/value
            result = LongDecimal.ONE.divide(result);        // fix things up by inverting result
        }

        return result;
	}
	
	public static LongDecimal tan(LongDecimal source) {
		LongDecimal cosValue = LongDecimal.cos(source);
		// cos snaps values near zero to exactly zero, so angles there give NaN rather than a huge
		// quotient.
		if (cosValue.isEqualTo(LongDecimal.ZERO)) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		return sin(source).divide(cosValue);
	}
	
	public static LongDecimal parse(String source, int radix) {
		String anumber = source;
		boolean isNegative = false;
		
		// Code 45 is '-'. The string must be non-empty, or charAt throws.
		if (anumber.charAt(0) == 45) {
			anumber = anumber.substring(1);
			isNegative = true;
		}
		
		int decimalIndex = anumber.indexOf(".");
		int exponentIndex = -1;
		long exponent = 0;
		
		exponentIndex = anumber.indexOf('E'); 
		
		if (exponentIndex == -1) {
			exponentIndex = anumber.indexOf('e');
		}
		
		if (exponentIndex != -1) {
			String estring = new String(anumber.substring(exponentIndex + 1)); 
			exponent = Long.parseLong(estring);
			anumber = anumber.substring(0, exponentIndex);
		}
		
		if (decimalIndex != -1) {
			
            // Each fractional digit lowers the exponent by one, so "12.34" becomes mantissa 1234
            // with exponent -2.
            for (int i = decimalIndex + 1; i < anumber.length() && Character.isDigit(anumber.charAt(i)); i++) {
            	exponent--;
            }
            
			String wholePart = anumber.substring(0, decimalIndex);
			String fractionalPart = anumber.substring(decimalIndex + 1);
			anumber = new StringBuffer().append(wholePart).append(fractionalPart).toString();
			
            while (anumber.length() > 1 && anumber.charAt(0) == '0' && anumber.charAt(1) != '.') {
                anumber = anumber.substring(1);
            }
		}
		
		int size = anumber.length();
		StringBuffer sb = new StringBuffer(anumber);
		
		// Text longer than 20 characters cannot be a long, so it is shortened before parsing. Each
		// dropped digit raises the exponent, and a dropped non-digit fails the parse.
		while (size > 20) {
			if (Character.digit(sb.charAt(size - 1), radix) < 0) {
				throw new NumberFormatException(source);
			}
			sb = sb.deleteCharAt(size - 1);
			size--;
			exponent++;
		}
		
		long am = 0;
		
		// Trailing digits are dropped one at a time, each raising the exponent, until Long.parseLong
		// accepts the text. Text with a non-digit fails when that character is reached.
		while (true) {
			try {
				am = Long.parseLong(sb.toString(), radix);
				
				if (isNegative) {
					am = -am;
				}
				LongDecimal fxd = new LongDecimal(am, exponent);
				fxd.normalize();
				
				return fxd;
			} catch (Exception e) {
				if (Character.digit(sb.charAt(size - 1), radix) < 0) {
					throw e;
				}
				sb = sb.deleteCharAt(size - 1);
				size--;
				exponent++;
			}
		}
	}
	
	public static LongDecimal acos(LongDecimal source) {
		LongDecimal result = asin(source);
		if (result.isNaN()) {
			return result;
		}
		
		return HALF_PI.subtract(result);
	}
	
	public static LongDecimal asin(LongDecimal source) {
		if (source.lessThan(ONE.negate()) || source.greaterThan(ONE)) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		// ±1 are handled here because sqrt(1 - x*x) would be zero and the division below would
		// give NaN.
		if (source.isEqualTo(ONE.negate())) {
			return HALF_PI.negate();
		}
		
		if (source.isEqualTo(ONE)) {
			return HALF_PI;
		}
		
		return atan(source.divide(sqrt(ONE.subtract(source.multiply(source)))));
	}
	
	public static LongDecimal atan(LongDecimal source) {
		boolean isNegative = false;
		boolean isInverted = false;
		int reductions = 0;
		
		//atan(-x) = -atan(x)
		if (source.lessThan(ZERO)) {
			source = source.negate();
			isNegative = true;
		}
		
		//atan(x) = PI/2 - atan(1/x)
		if (source.greaterThan(ONE)) {
			// Inverting keeps the argument within 0..1, and HALF_PI minus the result restores it
			// below.
			source = ONE.divide(source);
			isInverted = true;
		}
		
		//Each step takes PI/6 off the angle until it is small enough
		while (source.greaterThan(TWELFTH_PI)) {
			reductions++;
			LongDecimal denominator = source.add(SQRT3);
			LongDecimal inverse = ONE.divide(denominator);
			source = source.multiply(SQRT3).subtract(ONE).multiply(inverse);
		}
		
		//Rational approximation for the reduced angle
		LongDecimal xSquared = source.multiply(source);
		LongDecimal shifted = xSquared.add(new LongDecimal(14087812L, -7));
		LongDecimal result = new LongDecimal(55913709L, -8).divide(shifted).add(new LongDecimal(60310579L, -8))
				.subtract(xSquared.multiply(new LongDecimal(5160454L, -8))).multiply(source);
		
		for (; reductions > 0; reductions--) {
			result = result.add(SIXTH_PI);
		}
		
		if (isInverted) {
			result = HALF_PI.subtract(result);
		}
		
		if (isNegative) {
			result = result.negate();
		}
		return result;
	}
	
	public static LongDecimal atan2(LongDecimal x, LongDecimal y) {
		if(x.isEqualTo(LongDecimal.ZERO) && y.isEqualTo(LongDecimal.ZERO)) {
			return new LongDecimal(LongDecimal.ZERO);
		}

		if (y.greaterThan(LongDecimal.ZERO)) {
			return atan(x.divide(y));
		} else if (y.lessThan(LongDecimal.ZERO)) {
			if (x.lessThan(LongDecimal.ZERO)) {
				return PI.subtract(atan(x.divide(y))).negate();
			}
			return PI.subtract(atan(x.divide(y).negate()));
		} else {
			if (x.lessThan(LongDecimal.ZERO)) {
				return HALF_PI.negate();
			}
			return new LongDecimal(HALF_PI);
		}
	}
	
	public static LongDecimal exp(LongDecimal power) {
		
		//Any number raised to zero is one
		if (power.isEqualTo(ZERO)) {
			return new LongDecimal(LongDecimal.ONE);
		}
		
		LongDecimal sum = new LongDecimal(LongDecimal.ONE);
		LongDecimal term = null;
		boolean wasNeg = false;
		
		// A negative power is evaluated as 1/exp(|power|) so every series term stays positive.
		if (power.lessThan(ZERO)) {
			wasNeg = true;
			power = power.negate();
		}
		
		term = new LongDecimal(power).divide(1L);
		long i = 2L;
		
		// The series stops at the term divided by 49!.
		while (i < 50L) {
			sum = sum.add(term);
			term = term.multiply(power).divide(i);
			i++;
		}
		
		if (wasNeg) {
			return LongDecimal.ONE.divide(sum);
		}		
		return sum;
	}
	
	private static LongDecimal lnSeries(LongDecimal value) {
		if (!value.greaterThan(ZERO)) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		LongDecimal sum = new LongDecimal(LongDecimal.ZERO);
		
		int power = 0;
		
		// Doubling brings the value to at least 1, and one halving then leaves it in [0.5, 1),
		// with each net doubling later offset by NEG_LN2. For example, 0.3 becomes 0.6 with power
		// 1, giving ln(0.6) - ln 2.
		while (value.greaterThan(ZERO) && value.lessThan(ONE)) {
			value = value.multiply(2L);
			power++;
		}
		
		value = value.divide(2L);
		power--;

		// This uses ln(v) = 2 * sum of t^k/k over odd k, where t = (v-1)/(v+1), and odd k runs up
		// to 49.
		LongDecimal oddPowers = value.subtract(LongDecimal.ONE).divide(value.add(LongDecimal.ONE));		
		LongDecimal numerator = new LongDecimal(oddPowers);
		LongDecimal oddPowersSquared = numerator.multiply(oddPowers);
		
		for(long i = 1L; i < 50L; i += 2L) {
			sum = sum.add(numerator.divide(i));
			numerator = numerator.multiply(oddPowersSquared);
		}
		
		LongDecimal result = sum.multiply(2L);
		
		for (int i = 0; i < power; i++) {
			result = result.add(LongDecimal.NEG_LN2);
		}
		
		return result;
	}

	public static LongDecimal ln(LongDecimal value) {
		if (!value.greaterThan(LongDecimal.ZERO)) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		if (value.isEqualTo(LongDecimal.ONE)) {
			return new LongDecimal(LongDecimal.ZERO);
		}
		
		// Values above 1 are inverted so lnSeries always receives a value below 1.
		if (value.greaterThan(LongDecimal.ONE)) {
			value = LongDecimal.ONE.divide(value);
			return LongDecimal.lnSeries(value).negate();
		} else {
			return LongDecimal.lnSeries(value);
		}
	}
	
	public static LongDecimal log10(LongDecimal value) {
		if (!value.greaterThan(LongDecimal.ZERO)) {
			return new LongDecimal(LongDecimal.NAN);
		}
		
		if (value.isEqualTo(LongDecimal.ONE)) {
			return new LongDecimal(LongDecimal.ZERO);
		}
		
		LongDecimal result = ln(value);
		
		if (result.isNaN()) {
			return result;
		}
		
		return result.divide(LN10);
	}

	public static LongDecimal pow(LongDecimal base, LongDecimal exponent) {
		//Result of zero raised to anything is zero
		if (base.isEqualTo(ZERO)) {
			return new LongDecimal(ZERO);
		}
		//Result of one raised to anything is one
		if (base.isEqualTo(ONE)) {
			return new LongDecimal(ONE);
		}
		//Result of any number raised to zero is one
		if (exponent.isEqualTo(ZERO)) {
			return new LongDecimal(ONE);
		}
		//Result of any number raised to one is the number
		if (exponent.isEqualTo(ONE)) {
			return new LongDecimal(base);
		}
		//Check if we are raising the number to a whole number
		LongDecimal tempExponent = new LongDecimal(exponent);
		long wholePowers = tempExponent.toLong();
		// The exponent counts as whole when converting it to a long and back gives the same value.
		boolean isWholeExponent = exponent.isEqualTo(new LongDecimal(wholePowers));
		if (isWholeExponent) {
			LongDecimal rvalue = new LongDecimal(base);
			boolean isNegativePower = false;
			long powers = wholePowers;

			if (exponent.lessThan(0L)) {
				isNegativePower = true;
			}

			if (isNegativePower) {
				powers = -powers;
			}

			// Repeated multiplication runs |n| - 1 times. A negative exponent takes the reciprocal
			// afterwards.
			for (long i = 1; i < powers; i++) {
				rvalue = rvalue.multiply(base);
			}

			if (isNegativePower) {
				rvalue = LongDecimal.ONE.divide(rvalue);
			}
			return rvalue;
		} else {
			if (base.greaterThan(ZERO)) {
				return exp(exponent.multiply(ln(base)));
			} else {
				return new LongDecimal(LongDecimal.NAN);
			}
		}
	}	
	
	public static LongDecimal ceil(LongDecimal source) {
		if (source.exponent < 0L) {
			long size = 1L;
			long quotient = 0L;
			long aMantissa = source.mantissa;
			
			// With exponent -19 or lower, a long mantissa has magnitude below 1, so the result is
			// 1 for positive values and 0 otherwise.
			if (source.exponent <= -19L) {
				if (aMantissa > 0L) {
					return ONE;
				} else {
					return ZERO;
				}
			}
			
			// size is 10^-exponent, which fits a long because -exponent is at most 18 here.
			for(long i = 0; i<-source.exponent; i++) {
				size *= 10;
			}

			quotient = aMantissa / size;
			
			aMantissa = quotient * size;

			// Ceiling example: 1234e-2 truncates to 1200 with 34 left over, giving 1300e-2 = 13.
			// Likewise -1234e-2 stays at -1200e-2 = -12.
			if (source.mantissa - aMantissa > 0) {
				aMantissa += size;
			}		
					
			return new LongDecimal(aMantissa, source.exponent);
		}
		
		return new LongDecimal(source);
	}

	public static LongDecimal floor(LongDecimal source) {
		if (source.exponent < 0L) {
			long size = 1L;
			long quotient = 0L;
			long aMantissa = source.mantissa;
			
			if (source.exponent <= -19L) {
				if (aMantissa < 0L) {
					return ONE.negate();
				} else {
					return ZERO;
				}
			}
			
			for(long i = 0; i<-source.exponent; i++) {
				size *= 10;
			}

			quotient = aMantissa / size;
			
			aMantissa = quotient * size;

			// Floor example: -1234e-2 truncates toward zero to -1200, and the leftover -34 moves
			// it to -1300e-2 = -13.
			if (source.mantissa - aMantissa < 0L) {
				aMantissa -= size;
			}
					
			return new LongDecimal(aMantissa, source.exponent);
		}
		
		return new LongDecimal(source);
	}

	public static LongDecimal abs(LongDecimal source) {
		if (source.mantissa < 0) {
			return source.negate();
		}
		return new LongDecimal(source);
	}
	
	public static LongDecimal truncate(LongDecimal source) {
		long quotient = 0L;
		long aMantissa = source.mantissa;
		if (source.exponent < 0) {
			long size = 1L;
			// With exponent -19 or lower, the magnitude is below 1, so truncation gives zero.
			if (source.exponent <= -19L) {
				return ZERO;
			}
			for(long i = 0; i<-source.exponent; i++) {
				size *= 10;
			}

			quotient = aMantissa / size;
			aMantissa = quotient * size;
		}
		return new LongDecimal(aMantissa, source.exponent);
	}
	
	public static LongDecimal fraction(LongDecimal source) {
		LongDecimal trunc = truncate(source);
		
		// The result keeps the sign of source, so -2.5 gives -0.5.
		return source.subtract(trunc);
	}
	
	public static LongDecimal toRadians(LongDecimal operand) {
		return operand.multiply(PI).divide(180L);
	}
	
	public static LongDecimal toDegrees(LongDecimal operand) {
		return operand.multiply(180L).divide(PI);
	}

}
