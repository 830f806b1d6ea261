/*
 * Bundles unrelated roles in one class, chosen by the type tag each constructor sets; primary and
 * secondary hold values specific to that role. Type 2 is a polynomial over a GaloisField, with
 * coefficients stored highest degree first and leading zeroes trimmed. The arithmetic, evaluate
 * and toString work on it through the ints and field casts. Type 0 shortens long stack traces
 * through a chain of filters with a StackTrimmer fallback. get() builds provided instances, and
 * collect forwards an upstream stream through a ForwardingSink. A method meant for one role fails
 * on those casts when called on another.
 */
package app.polynomial

import android.content.Context
import app.config.ConfigSource
import app.context.ContextHolder
import app.context.CrashQueue
import app.dependency.DependencySource
import app.inject.InstanceFactory
import app.provide.InstanceSource
import app.reedsolomon.ReedSolomonField
import app.reedsolomon.ReedSolomonPoly
import app.session.SessionConfig
import app.session.SessionPair
import app.session.SessionStore
import app.stacktrace.StackTrimmer
import app.store.StoreCore
import app.stream.EventSink
import app.stream.EventStream
import app.stream.ForwardingSink
import app.streamcontrol.SuspendSignal
import app.transport.TransportBackend
import app.transport.TransportClient
import app.stream.EventStream as SourceStream
import coding.galois.GaloisField

class ModulusPoly : TraceFilter, InstanceFactory, EventStream, InstanceSource {
    /**
     * Valid only for type 2 instances; for other tags secondary is not an IntArray and this cast
     * throws.
     */
    private val ints: IntArray
        get() = secondary as IntArray
    val primary: Any?
    val secondary: Any?
    val type: Int

    /**
     * The caller must pair type with primary and secondary values of the kinds the matching
     * methods cast to.
     */
    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    constructor(source: ConfigSource, key: String) {
        type = 5
        primary = key
        secondary = source
    }

    /**
     * @param coefficients coefficients as ints representing field elements; leading zeroes are trimmed
     */
    constructor(field: GaloisField, coefficients: IntArray) {
        type = 2
        primary = field
        secondary = trim(coefficients)
    }

    constructor(trimmers: Array<TraceFilter>) {
        type = 0
        primary = trimmers
        secondary = StackTrimmer()
    }

    constructor(field: ReedSolomonField) {
        type = 6
        primary = field
        // The list starts with the constant polynomial 1 over the given field.
        val polys = ArrayList<ReedSolomonPoly>()
        polys.add(ReedSolomonPoly(field, intArrayOf(1)))
        secondary = polys
    }

    /**
     * @return sum of two polynomials
     */
    fun add2(other: ModulusPoly): ModulusPoly {
        if (field != other.primary as GaloisField)
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        if (isZero()) return other
        if (other.isZero()) return this

        // Coefficients run from highest degree down, so the shorter array is aligned against the
        // end of the longer one. For example, [3,1] plus [2,0,5] gives lengthDiff 1: it copies 2,
        // then adds 3 to 0 and 1 to 5.
        var smallerCoefficients = ints
        var largerCoefficients = other.ints
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
        }

        // The constructor trims leading zeroes, so when high terms cancel the degree drops.
        return ModulusPoly(primary as GaloisField, sumDiff)
    }

    /**
     * @return degree of this polynomial
     */
    fun degree(): Int = ints.size - 1

    /**
     * @return evaluation of this polynomial at a given point
     */
    fun evaluate(x: Int): Int {
        // At x = 0 only the constant term is needed, and that is the last array element.
        if (x == 0) return coefficient(0)
        val size = ints.size

        if (x == 1) {
            var result = 0
            for (coefficient in ints) {
                result = field.add(result, coefficient)
            }
            return result
        }

        // Horner's rule from the highest coefficient: for [2,0,5] at x=3 the steps give 2, then
        // 2·3+0=6, then 6·3+5=23, before any field reduction.
        var result = ints[0]
        for (i in 1 until size) {
            result = field.add(field.multiply(x, result), ints[i])
        }
        return result
    }

    // Builds the provided instance for the provider kinds of this class
    override fun get(): Any? {
        // Type 1 builds a TransportClient; every other tag is treated as a pair of
        // DependencySource values.
        return when (type) {
            1 -> TransportClient(
                (primary as ContextHolder).context as Context,
                (secondary as CrashQueue).get() as TransportBackend
            )
            else -> SessionPair(
                (primary as DependencySource).get() as SessionConfig,
                (secondary as DependencySource).get() as SessionStore
            )
        }
    }

    /**
     * @return true iff this polynomial is the zero polynomial
     */
    fun isZero(): Boolean = ints[0] == 0

    fun multiply(other: ModulusPoly): ModulusPoly {
        if (field != other.primary as GaloisField)
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        // If either factor is zero, the method returns the field's zero polynomial without
        // looping.
        if (isZero() || other.isZero()) return field.zero
        val aCoefficients = ints
        val aLength = aCoefficients.size
        val bCoefficients = other.ints
        val bLength = bCoefficients.size
        // Degrees add, so the product needs aLength + bLength - 1 slots, and each pair i, j
        // accumulates into index i + j.
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff = aCoefficients[i]
            for (j in 0 until bLength) {
                product[i + j] =
                    field.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]))
            }
        }
        return ModulusPoly(primary as GaloisField, product)
    }

    /**
     * Degree 0 maps to the last element. A degree above degree() gives a negative index and
     * throws.
     */
    fun coefficient(degree: Int) = ints[ints.size - 1 - degree]

    private val field: GaloisField
        get() = primary as GaloisField

    /**
     * @return this ModulusPoly with every coefficient multiplied by the scalar
     */
    fun scale(scalar: Int): ModulusPoly {
        return when (scalar) {
            // Scalars 0 and 1 skip the loop; 1 returns this same instance, not a copy.
            0 -> field.zero
            1 -> this
            else -> {
                val size = ints.size
                val result = IntArray(size) { field.multiply(ints[it], scalar) }
                ModulusPoly(field, result)
            }
        }
    }

    /**
     * @return ModulusPoly that is the difference of this and another
     */
    fun subtract(other: ModulusPoly): ModulusPoly {
        // Polynomials from different fields are rejected before any arithmetic. A zero other
        // returns this unchanged; otherwise, for example, coefficient 5 becomes 924 and 0 becomes
        // (929 - 0) % 929 = 0.
        if (field != other.primary as GaloisField)
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        // negate each coefficient of the other polynomial modulo 929, then add
        return if (other.isZero()) this else add2(ModulusPoly(other.primary as GaloisField, IntArray(other.ints.size) { i ->
            (929 - other.ints[i]) % 929
        }))
    }

    override fun toString(): String {
        // Only polynomial instances format their terms; the other roles fall back to the default
        // object text.
        if (type != 2) return super.toString()

        val result = StringBuilder(degree() * 8)
        for (degree in degree() downTo 0) {
            var coefficient = coefficient(degree)
            // Zero terms are skipped, and a coefficient of 1 is printed only for the constant
            // term, so [1,0,5] prints x^2 + 5.
            if (coefficient == 0) continue

            if (coefficient < 0) {
                result.append(" - ")
                coefficient = -coefficient
            } else {
                if (result.isNotEmpty()) {
                    result.append(" + ")
                }
            }
            if (degree == 0 || coefficient != 1) {
                result.append(coefficient)
            }
            if (degree != 0) {
                if (degree == 1) {
                    result.append('x')
                } else {
                    result.append("x^")
                    result.append(degree)
                }
            }
        }
        return result.toString()
    }

    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace of up to 1024 elements is returned as the same array, without consulting any
        // filter.
        if (elements.size <= 1024)
            return elements

        val trimmers = primary as Array<TraceFilter>
        var trimmed = elements
        // Each filter in primary is consulted in order until the trace is short enough.
        for (i in 0 until trimmers.size) {
            val trimmer = trimmers[i]
            if (trimmed.size <= 1024)
                break
            trimmed = trimmer.trimStackTrace(elements)
        }
        // If the filters still leave more than 1024 elements, StackTrimmer trims the result as the
        // last step.
        return if (trimmed.size > 1024) (secondary as StackTrimmer).trim(trimmed) else trimmed
    }

    // An abort signal raised for this collector's own sink ends the collection quietly
    override suspend fun collect(collector: EventSink) {
        val upstream = primary as SourceStream
        // A new ForwardingSink is made for each collect call, so the identity check below matches
        // only signals aimed at this call's sink; all other signals are rethrown.
        val sink = ForwardingSink(secondary as StoreCore.Action, collector)

        try {
            upstream.collect(sink)
        } catch (signal: SuspendSignal) {
            if (signal.owner !== sink) throw signal
        }
    }

    companion object {
        /**
         * Trim off leading zeroes if present.
         */
        private fun trim(coefficients: IntArray): IntArray {
            // An empty array has no degree and is rejected with IllegalArgumentException.
            if (coefficients.isEmpty()) throw IllegalArgumentException()
            // This keeps ints[0] nonzero unless the polynomial is zero, which degree() and
            // isZero() rely on. For example, [0,0,3,4] becomes [3,4] and [0,0] becomes [0].
            if (coefficients.size > 1 && coefficients[0] == 0) {
                var firstNonZero = 1
                while (firstNonZero < coefficients.size && coefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                return if (firstNonZero == coefficients.size) {
                    intArrayOf(0)
                } else {
                    coefficients.copyOfRange(firstNonZero, coefficients.size)
                }
            }
            // An array that already starts with a nonzero value, or a lone [0], is returned as the
            // same array without copying.
            return coefficients
        }
    }
}
