/*
 * Combines an AES-SIV key parser with several unrelated helpers on one class: a short-unboxing
 * value mapper, a builder factory, and companion utilities for rounded rectangles, infinite value
 * animations, saveable remembered state, composition-local lookup, an HTTP method check and
 * text-style default resolution. The parser checks the type URL, the key version, the key size and
 * the output prefix type in turn. It then builds parameters, and finally a key from the
 * parameters, key bytes and serialization field f. The composable helpers must run inside
 * composition, and each startReplaceableGroup needs its matching endReplaceableGroup in nesting
 * order. The companion holds shared singletons, a sentinel symbol and a sized cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package aessiv

import androidx.activity.o_2
import animation.InfiniteRepeatableSpec
import animation.InfiniteTransition
import animation.StateRegistrationEffect
import animation.StateUpdateEffect
import animation.TwoWayConverter
import animation.VectorConverters
import builders.Builder
import builders.BuilderFactory
import cache.SizedCache
import com.google.android.gms.internal.firebase_auth_api.bb
import com.google.android.gms.internal.firebase_auth_api.ca
import com.google.android.gms.internal.firebase_auth_api.cb
import com.google.android.gms.internal.firebase_auth_api.d
import com.google.android.gms.internal.firebase_auth_api.d2_2
import com.google.android.gms.internal.firebase_auth_api.db
import com.google.android.gms.internal.firebase_auth_api.p8_2
import com.google.android.gms.internal.firebase_auth_api.rd
import com.google.android.gms.internal.firebase_auth_api.t8_2
import com.google.android.gms.internal.firebase_auth_api.u8_2
import com.google.android.gms.internal.firebase_auth_api.vf
import com.google.android.gms.internal.firebase_auth_api.w8_2
import com.google.android.gms.internal.firebase_auth_api.x2_2
import com.google.android.gms.internal.measurement.d9_2
import crypto.SecretBytesFactory
import drawscope.Fill
import errors.NoWhenBranchMatchedException
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import functions.Initializer
import geometry.CornerRadius
import geometry.RoundRect
import graphics.Colors
import graphics.Shadow
import intl.LocaleLists
import kotlinx.coroutines.internal.Symbol
import mapping.ValueMapper
import runtime.Composer
import runtime.CompositionLocal
import runtime.CompositionLocalMap
import runtime.Effects
import runtime.State
import saveable.RegisterSaverEffect
import saveable.SaveableStateRegistry
import saveable.SaveableStateRegistryLocals
import saveable.Saver
import saveable.SaverDefaults
import state.StateUtils
import style.BaselineShift
import style.Hyphens
import style.LineBreak
import style.TextAlign
import style.TextDecoration
import style.TextDirection
import style.TextGeometricTransform
import style.TextIndent
import style.TextMotion
import text.DefaultForegroundStyle
import text.ParagraphStyle
import text.ParagraphStyleDefaults
import text.SpanStyle
import text.SpanStyleDefaults
import text.TextStyle
import unit.LayoutDirection
import unit.Size
import wrappers.ShortWrapper

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * One instance serves all four interfaces at once and keeps no per-instance state, so the
 * companion singletons can be shared freely.
 */
open class AesSivKeyParser : FlagValueSupplier, ca, ValueMapper, BuilderFactory {
    /**
     * A value of any other type fails the cast and throws instead of returning null.
     */
    override fun extractShortValue(value: Any?): Any? {
        return (value as ShortWrapper).shortValue()
    }

    /**
     * Returns a new, empty Builder on each call, so callers never share builder state.
     */
    override fun createBuilder(): Any {
        return Builder<Any>()
    }

    /**
     * Any field mismatch stops parsing with an exception, so no partially built key is ever
     * returned.
     */
    @Throws(GeneralSecurityException::class)
    override fun g(serialized: db): cb {
        val keySerialization = serialized as bb
        // This check sits outside the try block, so a wrong type URL surfaces as
        // IllegalArgumentException from require rather than as GeneralSecurityException.
        require(keySerialization.a == "type.googleapis.com/google.crypto.tink.AesSivKey") {
            "Wrong type URL in call to AesSivParameters.parseParameters"
        }

        return try {
            // Parses the serialized bytes in field c; a parse failure of type x2_2 is rewritten by
            // the catch below.
            val keyProto: rd = rd.w(keySerialization.c, d2_2.b)
            if (keyProto.t() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val builder = d(0)
            // The size is the length of the stored key material, so a 48-byte key passes while a
            // 16-byte key is rejected here.
            val keySize = keyProto.x().e()
            if (keySize != 32 && keySize != 48 && keySize != 64) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                        keySize,
                    )
                )
            }
            builder.b = keySize
            val outputPrefixType: vf = keySerialization.e
            // Unknown prefix types are rejected explicitly, so the cast below never receives null.
            val prefixTypes = w8_2.f
            if (!prefixTypes.containsKey(outputPrefixType)) {
                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.zza())
            }
            builder.c = prefixTypes[outputPrefixType] as t8_2
            // Both size and prefix type must be set on the builder before e() is called.
            val parameters: u8_2 = builder.e()
            val key = p8_2()
            key.a = parameters
            // The key bytes are wrapped through the secret-bytes factory rather than stored as the
            // raw parsed array.
            key.b = SecretBytesFactory.copyFrom(keyProto.x().y())
            key.c = keySerialization.f

            key.a()
        } catch (e: x2_2) {
            throw GeneralSecurityException("Parsing AesSivKey failed")
        }
    }

    override fun zza(): Any {
        return d9_2.b.zza().zzk()
    }

    companion object {
        /**
         * INSTANCE, AESSIV_KEY_TYPE and SHARED are three separate instances, not aliases of one
         * object.
         */
        @JvmField
        val INSTANCE = AesSivKeyParser()

        /**
         * A single zero-length array shared by every caller.
         */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        @JvmField
        val AESSIV_KEY_TYPE = AesSivKeyParser()

        /**
         * Symbols are compared by identity, so this object works as a sentinel that no ordinary
         * value can equal.
         */
        @JvmField
        val CONDITION_FALSE = Symbol("CONDITION_FALSE")

        @JvmField
        val SHARED = AesSivKeyParser()

        @JvmField
        val ONLY_IN_INITIAL = Size(1.0F, 1.0F)

        @JvmField
        val LOCAL_CACHE = SizedCache(1000)

        init {
            SizedCache(1007)
            SizedCache(1008)
            SizedCache(1002)
        }

        /** Builds a rounded rectangle whose four corners all use [cornerRadius]. */
        @JvmStatic
        fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect {
            // One radius is built from the x and y parts of the packed cornerRadius and reused for
            // all four corners.
            val radius = o_2.b(CornerRadius.x(cornerRadius), CornerRadius.y(cornerRadius))
            return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
        }

        @JvmStatic
        fun animateFloat(
            transition: InfiniteTransition,
            targetValue: Float,
            animationSpec: InfiniteRepeatableSpec<Float>,
            composer: Composer,
        ): InfiniteTransition.TransitionAnimationState<Float, *> {
            // Animates from 0 toward targetValue inside its own replaceable group around
            // animateValue.
            composer.startReplaceableGroup(469472752)
            val state = animateValue(transition, 0.0F, targetValue, VectorConverters.FloatToVector, animationSpec, composer)
            composer.endReplaceableGroup()
            return state
        }

        @JvmStatic
        fun <T : Number, V> animateValue(
            transition: InfiniteTransition,
            initialValue: T,
            targetValue: T,
            typeConverter: TwoWayConverter<T, V>,
            animationSpec: InfiniteRepeatableSpec<T>,
            composer: Composer,
        ): InfiniteTransition.TransitionAnimationState<T, V> {
            // The outer group wraps the whole call, and the inner group wraps only the remember
            // step.
            composer.startReplaceableGroup(-1695411770)
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // Empty means nothing is stored yet in this slot, so the state is created only on the
            // first composition here and reused afterwards.
            if (remembered === Composer.Companion.Empty) {
                remembered = transition.TransitionAnimationState(initialValue, targetValue, typeConverter, animationSpec)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as InfiniteTransition.TransitionAnimationState<T, V>
            // The remembered state keeps its first initial and target values, so this side effect
            // pushes the current values and spec into it after each recomposition.
            Effects.sideEffect(StateUpdateEffect(initialValue, state, targetValue, animationSpec), composer)
            // Keyed on the state object, so registration with the transition reruns only when that
            // object changes.
            Effects.disposableEffect(state, StateRegistrationEffect(transition, state), composer)
            composer.endReplaceableGroup()
            return state
        }

        /** True when every corner has the same radius and each radius is circular. */
        @JvmStatic
        fun isSimple(rect: RoundRect): Boolean {
            // Every component is compared with the top-left x radius; for example, top-left (8, 8)
            // and top-right (8, 4) fail at the top-right check.
            val topLeft = rect.topLeftCornerRadius
            val radius = CornerRadius.x(topLeft)
            if (radius != CornerRadius.y(topLeft)) {
                return false
            }
            val topRight = rect.topRightCornerRadius
            if (radius != CornerRadius.x(topRight) || radius != CornerRadius.y(topRight)) {
                return false
            }
            val bottomRight = rect.bottomRightCornerRadius
            if (radius != CornerRadius.x(bottomRight) || radius != CornerRadius.y(bottomRight)) {
                return false
            }
            val bottomLeft = rect.bottomLeftCornerRadius
            return radius == CornerRadius.x(bottomLeft) && radius == CornerRadius.y(bottomLeft)
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so "get" or "head" returns true.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun read(map: CompositionLocalMap, key: CompositionLocal): Any? {
            // containsKey is checked first, so a provided local whose state holds null still
            // yields null rather than the default.
            return if (map.containsKey(key)) {
                (map[key] as State?)?.getValue()
            } else {
                key.defaultValueHolder.getValue()
            }
        }

        /** Bit 2 of [defaults] selects the default saver. */
        @JvmStatic
        fun <T> rememberSaveable(
            inputs: Array<Any?>,
            saver: Saver<T, Any>?,
            init: Initializer<T>,
            composer: Composer,
            defaults: Int,
        ): Any? {
            composer.startReplaceableGroup(441892779)
            var activeSaver = saver
            // A set bit 2 overrides any saver passed in; defaults = 2 uses autoSaver, and defaults
            // = 1 keeps the given saver.
            if ((defaults and 2) != 0) {
                @Suppress("UNCHECKED_CAST")
                activeSaver = SaverDefaults.autoSaver as Saver<T, Any>
            }
            composer.startReplaceableGroup(1059366469)
            // The registry key is the compound key hash in base 36; a hash of 1295 gives "zz".
            val key = composer.getCompoundKeyHash().toString(36)
            composer.endReplaceableGroup()
            val restoringSaver = activeSaver as Saver<T, Any>
            val registry = composer.consume(SaveableStateRegistryLocals.LocalSaveableStateRegistry) as SaveableStateRegistry?
            val inputsCopy = inputs.copyOf()
            composer.startReplaceableGroup(-568225417)
            var changed = false
            // There is no short-circuit here: changed must be called for every input so that the
            // composer records each one in its slot.
            for (input in inputsCopy) {
                changed = changed or composer.changed(input)
            }
            var value = composer.rememberedValue()
            // The value is recomputed when an input changed or on first composition; a restored
            // entry is tried first, and init runs when there is none or restore yields null.
            if (changed || value === Composer.Companion.Empty) {
                val restored = registry?.consumeRestored(key)
                value = if (restored != null) restoringSaver.restore.invoke(restored) else null
                if (value == null) {
                    value = init.produce()
                }
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            if (registry != null) {
                // Wrapping saver and value in updated state lets the registered effect read the
                // latest ones without being restarted.
                val saverState = StateUtils.rememberUpdatedState(restoringSaver, composer)
                val valueState = StateUtils.rememberUpdatedState(value, composer)
                // The effect is keyed on registry and key, so it re-registers only when either of
                // them changes.
                Effects.disposableEffectTwoKeys(registry, key, RegisterSaverEffect(registry, key, saverState, valueState), composer)
            }
            composer.endReplaceableGroup()
            return value
        }

        /** Fills every unset attribute of [style] with its default for the given layout [direction]. */
        @JvmStatic
        fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle {
            val spanStyle = style.spanStyle
            // Each null or unspecified attribute below is replaced with a fixed default, and set
            // attributes are kept unchanged.
            val foregroundStyle = spanStyle.textForegroundStyle.takeOrElse(DefaultForegroundStyle.INSTANCE)
            val fontSize = if (TextUnits.isUnspecified(spanStyle.fontSize)) SpanStyleDefaults.defaultFontSize else spanStyle.fontSize
            val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
            // A missing font style becomes raw value 0, and a missing synthesis below becomes raw
            // value 1.
            val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
            val fontFamily = spanStyle.fontFamily ?: FontFamily.Default
            val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
            val letterSpacing =
                if (TextUnits.isUnspecified(spanStyle.letterSpacing)) SpanStyleDefaults.defaultLetterSpacing else spanStyle.letterSpacing
            val baselineShift = BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0F)
            val geometricTransform = spanStyle.textGeometricTransform ?: TextGeometricTransform.None
            // A missing locale list takes the platform's current locales at resolution time, so
            // the result can vary with device settings.
            val localeList = spanStyle.localeList ?: LocaleLists.platform.current()
            val background =
                if (spanStyle.background == Colors.Unspecified) SpanStyleDefaults.defaultBackgroundColor else spanStyle.background
            val textDecoration = spanStyle.textDecoration ?: TextDecoration.None
            val shadow = spanStyle.shadow ?: Shadow.None
            val drawStyle = spanStyle.drawStyle ?: Fill.INSTANCE
            val resolvedSpanStyle = SpanStyle(
                foregroundStyle,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                textDecoration,
                shadow,
                drawStyle,
            )

            val paragraphStyle = style.paragraphStyle
            val textAlign = TextAlign(paragraphStyle.textAlign)
            val textDirection = paragraphStyle.textDirection
            // 3 is the content-based direction; it falls back to the layout direction
            val textDirectionValue: Int =
                if (textDirection != null && textDirection.value == 3) {
                    // Value 3 is resolved from the layout direction: ordinal 0 gives 4, ordinal 1
                    // gives 5, and any other ordinal throws.
                    when (direction.ordinal) {
                        0 -> 4
                        1 -> 5
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (textDirection == null) {
                    // With no direction set, ordinal 0 gives 1 and ordinal 1 gives 2.
                    when (direction.ordinal) {
                        0 -> 1
                        1 -> 2
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // Any explicit direction other than 3 is kept as it is.
                    textDirection.value
                }
            val resolvedTextDirection = TextDirection(textDirectionValue)
            val lineHeight =
                if (TextUnits.isUnspecified(paragraphStyle.lineHeight)) ParagraphStyleDefaults.defaultLineHeight else paragraphStyle.lineHeight
            val textIndent = paragraphStyle.textIndent ?: TextIndent.None
            // Platform style and line-height style pass through untouched and may still be null.
            val platformStyle = paragraphStyle.platformStyle
            val lineHeightStyle = paragraphStyle.lineHeightStyle
            val lineBreak = LineBreak(paragraphStyle.lineBreak)
            val hyphens = Hyphens(paragraphStyle.hyphens)
            val textMotion = paragraphStyle.textMotion ?: TextMotion.Static
            val resolvedParagraphStyle = ParagraphStyle(
                textAlign,
                resolvedTextDirection,
                lineHeight,
                textIndent,
                platformStyle,
                lineHeightStyle,
                lineBreak,
                hyphens,
                textMotion,
            )
            // The outer platform style is carried over without resolution.
            return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
        }
    }
}
