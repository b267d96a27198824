/* Stand-in for the maker's native library WiImportPJTF (imposition information of an import project
 * file): the imposition information of a job-ticket (JTF) text file is every line from the first
 * section line (one starting with "%%") to the end, copied unchanged to inOutPath/inOutFileName, as
 * the helper bin/fwif/PJTF2ImpInfo.exe writes it. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define FN(name) JNICALL Java_jp_co_pelvalix_egleg_stuff_wapi_WiImportPJTF_##name

/* Writes the imposition information of inPath to outPath/outName: 1 written, 0 no section line or
 * not written, -1 inPath unreadable. */
static int extract(const char *inPath, const char *outPath, const char *outName)
{
	FILE *in = fopen(inPath, "rb");
	if (!in)
		return -1;
	char *text = NULL;
	size_t len = 0, cap = 0, n;
	int unreadable = 0;
	do {
		if (len == cap) {
			char *more = realloc(text, cap += 65536);
			if (!more) {
				unreadable = 1;
				break;
			}
			text = more;
		}
		len += n = fread(text + len, 1, cap - len, in);
	} while (n > 0);
	unreadable = unreadable || ferror(in);
	fclose(in);
	size_t i = 0;
	while (i + 1 < len && !((i == 0 || text[i - 1] == '\n' || text[i - 1] == '\r')
			&& text[i] == '%' && text[i + 1] == '%'))
		i++;
	int r = unreadable ? -1 : 0;
	if (!unreadable && i + 1 < len) {
		char *out = malloc(strlen(outPath) + strlen(outName) + 2);
		FILE *f = NULL;
		if (out) {
			sprintf(out, *outPath ? "%s/%s" : "%s%s", outPath, outName);
			f = fopen(out, "wb");
		}
		if (f) {
			r = fwrite(text + i, 1, len - i, f) == len - i;
			if (fclose(f) != 0)
				r = 0;
		}
		free(out);
	}
	free(text);
	return r;
}

/* Whether the second extension of the file's name is inTrp ("job.inTrp.pjtf"); the part before the
 * only dot counts as the second extension, and a name without an inner dot has none. */
static int isInTrp(const char *path)
{
	const char *name = strrchr(path, '/'), *bs = strrchr(path, '\\');
	if (bs && (!name || bs > name))
		name = bs;
	name = name ? name + 1 : path;
	const char *dot = strrchr(name, '.'), *second = dot;
	if (!dot || dot == name)
		return 0;
	while (second > name && second[-1] != '.')
		second--;
	return dot - second == 5 && strncasecmp(second, "inTrp", 5) == 0;
}

/* extract on the Java strings; with trp given, also answers there whether inPath is an inTrp file
 * (false where inPath is unreadable). */
static int run(JNIEnv *env, jstring in, jstring outPath, jstring outName, int *trp)
{
	const char *i = in ? (*env)->GetStringUTFChars(env, in, NULL) : NULL;
	const char *p = outPath ? (*env)->GetStringUTFChars(env, outPath, NULL) : NULL;
	const char *n = outName ? (*env)->GetStringUTFChars(env, outName, NULL) : NULL;
	int r = i && p && n ? extract(i, p, n) : -1;
	if (trp)
		*trp = r >= 0 && isInTrp(i);
	if (i)
		(*env)->ReleaseStringUTFChars(env, in, i);
	if (p)
		(*env)->ReleaseStringUTFChars(env, outPath, p);
	if (n)
		(*env)->ReleaseStringUTFChars(env, outName, n);
	return r;
}

JNIEXPORT jint FN(importPJTF)(JNIEnv *env, jclass c, jstring in, jstring outPath, jstring outName, jint mode)
{
	return run(env, in, outPath, outName, NULL) == 1 ? 1 : 0;
}

JNIEXPORT jboolean FN(isTrp)(JNIEnv *env, jclass c, jstring in, jstring outPath, jstring outName, jint mode)
{
	int trp = 0;
	run(env, in, outPath, outName, &trp);
	return trp ? JNI_TRUE : JNI_FALSE;
}
