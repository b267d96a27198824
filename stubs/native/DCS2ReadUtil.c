/*
 * Stand-in for the maker's native library DCS2ReadUtil (JNI of ReadDCS2, read through DCS2Util):
 * reads the header comments of a DCS 2.0 file (public Adobe DCS 2.0 format), up to %%EndComments
 * or the first line not starting with '%', after a DOS EPS binary header if there is one.
 * Each "%%PlateFile: (<colour>) <type> Local <offset> <length>" is a plate within the file and
 * each "%%PlateFile: (<colour>) <type> Name <file>" a plate in a file of its own.
 * A file with any Name plate is a separation file (2), one with Local plates only a composite
 * file (1), any other or unreadable file not a DCS 2.0 file (0, no plates).
 * Plate names: a Name plate gives its file as written in the comment; a Local plate gives the
 * DCS file's own name as passed in (its data lies in that file).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* Reads one line ended by LF, CR or CR LF into buf (cut to size, without trailing blanks); 0 at end of file. */
static int readLine(FILE *f, char *buf, size_t size)
{
	size_t n = 0;
	int c = getc(f);
	if (c == EOF) {
		return 0;
	}
	while (c != EOF && c != '\n' && c != '\r') {
		if (n + 1 < size) {
			buf[n++] = (char) c;
		}
		c = getc(f);
	}
	if (c == '\r' && (c = getc(f)) != '\n' && c != EOF) {
		ungetc(c, f);
	}
	while (n > 0 && (buf[n - 1] == ' ' || buf[n - 1] == '\t')) {
		n--;
	}
	buf[n] = '\0';
	return 1;
}

/*
 * Reads the plates of the file at path; returns their number (0 if none or unreadable), sets
 * *separate when a plate lies in a file of its own and puts the name of plate want into name.
 */
static long scan(const char *path, long want, char *name, size_t size, int *separate)
{
	char line[1024];
	unsigned char head[8];
	long count = 0;
	FILE *f = fopen(path, "rb");
	*separate = 0;
	if (f == NULL) {
		return 0;
	}
	/* DOS EPS binary header: C5 D0 D3 C6, then the PostScript offset (little endian) */
	if (fread(head, 1, 8, f) == 8 && head[0] == 0xC5 && head[1] == 0xD0 && head[2] == 0xD3 && head[3] == 0xC6) {
		fseek(f, head[4] | head[5] << 8 | head[6] << 16 | (long) head[7] << 24, SEEK_SET);
	} else {
		rewind(f);
	}
	while (readLine(f, line, sizeof line) && line[0] == '%' && strncmp(line, "%%EndComments", 13) != 0) {
		char *p = line + 12;
		char type[64], where[16];
		int used = 0;
		if (strncmp(line, "%%PlateFile:", 12) != 0 || (p = strchr(p, ')')) == NULL
				|| sscanf(p + 1, " %63s %15s %n", type, where, &used) != 2) {
			continue;
		}
		if (strcmp(where, "Name") == 0) {
			*separate = 1;
		} else if (strcmp(where, "Local") != 0) {
			continue;
		}
		if (count++ == want) {
			snprintf(name, size, "%s", where[0] == 'N' ? p + 1 + used : path);
		}
	}
	fclose(f);
	return count;
}

/* Runs scan on the Java file name. */
static long scanJava(JNIEnv *env, jstring file, long want, char *name, size_t size, int *separate)
{
	const char *path = (*env)->GetStringUTFChars(env, file, NULL);
	long count = scan(path, want, name, size, separate);
	(*env)->ReleaseStringUTFChars(env, file, path);
	return count;
}

JNIEXPORT jlong JNICALL Java_jp_co_pelvalix_egleg_imposition_common_dcs2_ReadDCS2_DCS2_1FileCheck(
		JNIEnv *env, jclass cls, jstring file)
{
	char name[1];
	int separate;
	if (scanJava(env, file, -1, name, sizeof name, &separate) == 0) {
		return 0;
	}
	return separate ? 2 : 1;
}

JNIEXPORT jlong JNICALL Java_jp_co_pelvalix_egleg_imposition_common_dcs2_ReadDCS2_DCS2_1GetPlateNum(
		JNIEnv *env, jclass cls, jstring file)
{
	char name[1];
	int separate;
	return scanJava(env, file, -1, name, sizeof name, &separate);
}

JNIEXPORT jlong JNICALL Java_jp_co_pelvalix_egleg_imposition_common_dcs2_ReadDCS2_DCS2_1GetPlateName(
		JNIEnv *env, jclass cls, jstring file, jlong n, jobject result)
{
	char name[1024];
	int separate;
	jfieldID a;
	if (n < 0 || scanJava(env, file, (long) n, name, sizeof name, &separate) <= n) {
		return -1;
	}
	a = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, result), "a", "Ljava/lang/String;");
	(*env)->SetObjectField(env, result, a, (*env)->NewStringUTF(env, name));
	return 0;
}
