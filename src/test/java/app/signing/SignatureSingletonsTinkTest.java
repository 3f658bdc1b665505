/*
 * Checks SignatureSingletons' Tink serializers and parsers against Tink's own registry. f writes a
 * ChaCha20-Poly1305 key that Tink parses back to an equal key, and l reads Tink's serialization of
 * an AES-CTR-HMAC key. g turns that key's parameters into a template that Tink parses to the same
 * parameters, and j reads an EAX template. The second test checks that l and j refuse a type URL
 * they do not handle, and that l refuses a changed key version.
 */
package app.signing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.ChaChaParameters;
import com.google.android.gms.internal.ads.CtrHmacAeadKey;
import com.google.android.gms.internal.ads.EaxParameters;
import com.google.android.gms.internal.ads.af1;
import com.google.android.gms.internal.ads.cd1;
import com.google.android.gms.internal.ads.dd1;
import com.google.android.gms.internal.ads.m71;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.y91;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.gms.internal.ads.z91;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.util.SecretBytes;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

import org.junit.Test;

/** SignatureSingletons' Tink serializers and parsers against Tink's own. */
public class SignatureSingletonsTinkTest {

	private final SignatureSingletons tink = SignatureSingletons.ADS_SIGNALS_KEY_A;
	private final MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
	/**
	 * Lets the registry read and write the raw key bytes that these comparisons need.
	 */
	private final SecretKeyAccess access = InsecureSecretKeyAccess.get();

	@Test
	public void keysAndParametersSerializeAndParseBack() throws Exception {
		// Puts Tink's AEAD serializers into the global registry; without this, parseKey,
		// serializeKey and parseParameters would find nothing for these key types.
		AeadConfig.register();
		byte[] raw = Random.randBytes(32);
		// The TINK variant needs an id requirement, which is 7 here; the RAW key in the second
		// test takes null instead.
		y91 chaCha = tink.f(new m71(new ChaChaParameters(OutputPrefixType.TINK_VALUE), qq0.l(raw), 7));
		// The y91 fields a, c, d, e and f are passed to Tink as type URL, value, key material
		// type, output prefix and id requirement.
		ProtoKeySerialization chaChaTink = ProtoKeySerialization.create(chaCha.a, ByteString.copyFrom(chaCha.c.g()),
				KeyMaterialType.forNumber(chaCha.d), chaCha.e, chaCha.f);
		// equalsKey compares the variant, the key bytes and the id 7, so all three must survive
		// the round trip.
		assertTrue(registry.parseKey(chaChaTink, access).equalsKey(
				ChaCha20Poly1305Key.create(ChaCha20Poly1305Parameters.Variant.TINK, SecretBytes.copyFrom(raw, access), 7)));

		AesCtrHmacAeadKey key = (AesCtrHmacAeadKey) KeysetHandle
				.generateNew(PredefinedAeadParameters.AES128_CTR_HMAC_SHA256).getAt(0).getKey();
		ProtoKeySerialization keyTink = registry.serializeKey(key, ProtoKeySerialization.class, access);
		CtrHmacAeadKey parsed = (CtrHmacAeadKey) tink.l(y91.a(keyTink.getTypeUrl(), bytes(keyTink.getValue()),
				2, keyTink.getOutputPrefixType(), keyTink.getIdRequirementOrNull()));
		assertArrayEquals(key.getAesKeyBytes().toByteArray(access), parsed.aesKey.v());
		assertArrayEquals(key.getHmacKeyBytes().toByteArray(access), parsed.hmacKey.v());
		assertEquals(key.getIdRequirementOrNull(), parsed.idRequirement);
		// The template's value bytes are parsed as a KeyTemplate proto, so Tink reads g's output
		// in its own wire form.
		z91 parameters = tink.g(parsed.parameters);
		assertEquals(key.getParameters(), registry.parseParameters(
				ProtoParametersSerialization.create(KeyTemplate.parseFrom(parameters.b.c().g()))));

		// The CRUNCHY variant and sizes 32, 12 and 16 are each distinct, so a swapped field in j's
		// parse would fail the array check.
		AesEaxParameters eax = AesEaxParameters.builder().setKeySizeBytes(32).setIvSizeBytes(12).setTagSizeBytes(16)
				.setVariant(AesEaxParameters.Variant.CRUNCHY).build();
		EaxParameters eaxParsed = (EaxParameters) tink.j(template(registry.serializeParameters(eax,
				ProtoParametersSerialization.class).getKeyTemplate()));
		// The variant is compared as its output prefix number, since that is how EaxParameters
		// holds it.
		assertArrayEquals(new int[] {32, 12, 16, OutputPrefixType.CRUNCHY_VALUE},
				new int[] {eaxParsed.keySize, eaxParsed.ivSize, eaxParsed.tagSize, eaxParsed.variant});
	}

	@Test
	public void wrongTypeUrlOrVersionIsRefused() throws Exception {
		AeadConfig.register();
		y91 chaCha = tink.f(new m71(new ChaChaParameters(OutputPrefixType.RAW_VALUE), qq0.l(new byte[32]), null));
		// A ChaCha serialization carries a type URL that l does not parse.
		assertThrows(IllegalArgumentException.class, () -> tink.l(chaCha));

		AesCtrHmacAeadKey key = (AesCtrHmacAeadKey) KeysetHandle
				.generateNew(PredefinedAeadParameters.AES128_CTR_HMAC_SHA256).getAt(0).getKey();
		ProtoKeySerialization keyTink = registry.serializeKey(key, ProtoKeySerialization.class, access);
		// Only the version field changes, so the GeneralSecurityException below comes from the
		// version check alone.
		ByteString version1 = com.google.crypto.tink.proto.AesCtrHmacAeadKey.parseFrom(keyTink.getValue())
				.toBuilder().setVersion(1).build().toByteString();
		assertThrows(GeneralSecurityException.class, () -> tink.l(y91.a(keyTink.getTypeUrl(), bytes(version1), 2,
				keyTink.getOutputPrefixType(), keyTink.getIdRequirementOrNull())));
		z91 ctrTemplate = tink.g(((CtrHmacAeadKey) tink.l(y91.a(keyTink.getTypeUrl(), bytes(keyTink.getValue()), 2,
				keyTink.getOutputPrefixType(), keyTink.getIdRequirementOrNull()))).parameters);
		// The CTR-HMAC template is valid, but j parses EAX templates only.
		assertThrows(IllegalArgumentException.class, () -> tink.j(ctrTemplate));
	}

	/**
	 * Copies the whole ByteString into the ye1 form that y91.a and the template builder take.
	 */
	private static ye1 bytes(ByteString value) {
		byte[] raw = value.toByteArray();
		return af1.y(raw, 0, raw.length);
	}

	/**
	 * Rebuilds Tink's KeyTemplate as a z91 by copying its type URL, value bytes and output prefix
	 * through the dd1 builder.
	 */
	private static z91 template(KeyTemplate template) {
		cd1 builder = dd1.v();
		builder.f(template.getTypeUrl());
		builder.g(bytes(template.getValue()));
		builder.e(template.getOutputPrefixType());
		return z91.b((dd1) builder.b());
	}
}
