/* Stand-in for the maker's native library JNIDSAPI_ex (JNIDsapiEx of imposition/anyjdf/jni): the plate
 * name conversion and the merge of exposure dot-gain files that JDFinReader calls. */
#include <jni.h>
#include <stdio.h>

/* The plate name: the Java side has already mapped it through the reserve table, so it is answered as
 * given. */
JNIEXPORT jstring JNICALL Java_jp_co_pelvalix_egleg_imposition_anyjdf_jni_JNIDsapiEx_convertPlateName(
	JNIEnv *env, jclass cls, jstring name)
{
	return name;
}

/* Appends the file at path to out; answers 0 when it cannot be read. */
static int append(FILE *out, const char *path)
{
	char buf[8192];
	size_t n;
	FILE *in = fopen(path, "rb");
	if (in == NULL)
		return 0;
	while ((n = fread(buf, 1, sizeof buf, in)) > 0)
		fwrite(buf, 1, n, out);
	fclose(in);
	return 1;
}

/* Writes target from the dot-gain files, one after the other in the given (plate) order; answers how
 * many were merged, or 0 when a source cannot be read or the target cannot be written. The paths come
 * as UTF-8 whatever isUtf8 says, which is how this platform names files. */
JNIEXPORT jint JNICALL Java_jp_co_pelvalix_egleg_imposition_anyjdf_jni_JNIDsapiEx_mergeExposureDotGain(
	JNIEnv *env, jclass cls, jobjectArray plateNames, jobjectArray dotGainPaths, jstring target,
	jboolean isUtf8)
{
	jsize count = (*env)->GetArrayLength(env, dotGainPaths);
	const char *targetPath = (*env)->GetStringUTFChars(env, target, NULL);
	FILE *out = fopen(targetPath, "wb");
	int merged = 0;

	(*env)->ReleaseStringUTFChars(env, target, targetPath);
	if (out == NULL)
		return 0;
	for (jsize i = 0; i < count; i++) {
		jstring path = (jstring) (*env)->GetObjectArrayElement(env, dotGainPaths, i);
		const char *src = (*env)->GetStringUTFChars(env, path, NULL);
		int ok = append(out, src);
		(*env)->ReleaseStringUTFChars(env, path, src);
		if (!ok) {
			merged = 0;
			break;
		}
		merged++;
	}
	if (ferror(out))
		merged = 0;
	if (fclose(out) != 0)
		merged = 0;
	return merged;
}
