/* Stand-in for the maker's native library IJOB_MacroConverter (conversion of JIN, SMD and MRK macro
 * files for a job): a converted file is a copy of the macro file, named after the job name of the
 * parameter handle, in the target folder. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define FN(name) JNICALL Java_jp_co_pelvalix_egleg_macro_IJOB_1MacroConverter_PJMC_1API_1##name
#define MAX_HNDL 1024

enum { FREE, PARAM, JIN, SMD, MRK };

/* MRK macro of one parts position */
typedef struct Mark { int position; char *path; struct Mark *next; } Mark;

typedef struct {
	int kind;
	/* parameter handle */
	char *jobName, *orderId, *smdMacro;
	int foldNum, foldFace;
	Mark *marks;
	/* JIN, SMD or MRK handle */
	int param;
	char *file, *folder;
} Hndl;

static Hndl hndls[MAX_HNDL + 1]; /* handle h is hndls[h]; 0 is never handed out */
static int notOverWrite;

static Hndl *get(int h, int kind)
{
	return h > 0 && h <= MAX_HNDL && hndls[h].kind == kind ? &hndls[h] : NULL;
}

/* A new handle of the kind, 0 when all are in use. */
static int create(int kind)
{
	for (int h = 1; h <= MAX_HNDL; h++) {
		if (hndls[h].kind == FREE) {
			memset(&hndls[h], 0, sizeof(Hndl));
			hndls[h].kind = kind;
			return h;
		}
	}
	return 0;
}

static void release(int h, int kind)
{
	Hndl *p = get(h, kind);
	if (!p)
		return;
	free(p->jobName); free(p->orderId); free(p->smdMacro); free(p->file); free(p->folder);
	while (p->marks) {
		Mark *m = p->marks;
		p->marks = m->next;
		free(m->path);
		free(m);
	}
	p->kind = FREE;
}

/* A malloc'ed copy of the Java string, NULL for null. */
static char *dup(JNIEnv *env, jstring s)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	char *r = c ? strdup(c) : NULL;
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

static void keep(char **field, JNIEnv *env, jstring s)
{
	free(*field);
	*field = dup(env, s);
}

/* The file's name with the job name in place of its base name (extension kept); its own name
 * without a job name. */
static char *convertedName(Hndl *p)
{
	const char *name = strrchr(p->file, '/'), *bs = strrchr(p->file, '\\');
	if (bs && (!name || bs > name))
		name = bs;
	name = name ? name + 1 : p->file;
	Hndl *param = get(p->param, PARAM);
	if (!param || !param->jobName || !*param->jobName)
		return strdup(name);
	const char *ext = strrchr(name, '.');
	if (!ext)
		ext = "";
	char *r = malloc(strlen(param->jobName) + strlen(ext) + 1);
	if (r)
		sprintf(r, "%s%s", param->jobName, ext);
	return r;
}

static int copy(const char *from, const char *to)
{
	FILE *in = fopen(from, "rb"), *out = in ? fopen(to, "wb") : NULL;
	char buf[8192];
	size_t n;
	int ok = out != NULL;
	while (ok && (n = fread(buf, 1, sizeof buf, in)) > 0)
		ok = fwrite(buf, 1, n, out) == n;
	if (in && ferror(in))
		ok = 0;
	if (in)
		fclose(in);
	if (out && fclose(out) != 0)
		ok = 0;
	return ok;
}

/* Copies the handle's file under its converted name into the target folder. */
static jboolean convert(int h, int kind)
{
	Hndl *p = get(h, kind);
	if (!p || !p->folder)
		return JNI_FALSE;
	char *name = convertedName(p);
	char *target = name ? malloc(strlen(p->folder) + strlen(name) + 2) : NULL;
	int ok = 0;
	if (target) {
		struct stat src, dst;
		sprintf(target, "%s/%s", p->folder, name);
		int exists = stat(target, &dst) == 0;
		if (exists && notOverWrite)
			ok = 0;
		else if (exists && stat(p->file, &src) == 0 && src.st_dev == dst.st_dev && src.st_ino == dst.st_ino)
			ok = 1; /* the file already is its converted file */
		else
			ok = copy(p->file, target);
	}
	free(name);
	free(target);
	return ok ? JNI_TRUE : JNI_FALSE;
}

/* A new handle for an existing file, 0 for a missing one. */
static jint createFile(JNIEnv *env, int kind, jint param, jstring file)
{
	struct stat st;
	char *path = dup(env, file);
	int h = path && stat(path, &st) == 0 && S_ISREG(st.st_mode) ? create(kind) : 0;
	if (h) {
		hndls[h].param = param;
		hndls[h].file = path;
	} else {
		free(path);
	}
	return h;
}

static jstring nameOf(JNIEnv *env, int h, int kind)
{
	Hndl *p = get(h, kind);
	char *name = p ? convertedName(p) : NULL;
	jstring r = name ? (*env)->NewStringUTF(env, name) : NULL;
	free(name);
	return r;
}

static void setFolder(JNIEnv *env, int h, int kind, jstring folder)
{
	Hndl *p = get(h, kind);
	if (p)
		keep(&p->folder, env, folder);
}

JNIEXPORT void FN(NotOverWriteFlag)(JNIEnv *env, jclass c, jboolean flag) { notOverWrite = flag; }
JNIEXPORT jint FN(CreateParamHndl)(JNIEnv *env, jclass c) { return create(PARAM); }
JNIEXPORT void FN(DeleteParamHndl)(JNIEnv *env, jclass c, jint h) { release(h, PARAM); }

JNIEXPORT void FN(SetParam_1JobName)(JNIEnv *env, jclass c, jint h, jstring s)
{
	if (get(h, PARAM))
		keep(&hndls[h].jobName, env, s);
}

JNIEXPORT void FN(SetParam_1OrderID)(JNIEnv *env, jclass c, jint h, jstring s)
{
	if (get(h, PARAM))
		keep(&hndls[h].orderId, env, s);
}

JNIEXPORT void FN(SetParam_1SmdMacro)(JNIEnv *env, jclass c, jint h, jstring s)
{
	if (get(h, PARAM))
		keep(&hndls[h].smdMacro, env, s);
}

JNIEXPORT void FN(SetParam_1FoldNum)(JNIEnv *env, jclass c, jint h, jint n)
{
	if (get(h, PARAM))
		hndls[h].foldNum = n;
}

JNIEXPORT void FN(SetParam_1FoldFace)(JNIEnv *env, jclass c, jint h, jint n)
{
	if (get(h, PARAM))
		hndls[h].foldFace = n;
}

JNIEXPORT void FN(SetParam_1MrkMacro)(JNIEnv *env, jclass c, jint h, jint position, jstring s)
{
	Hndl *p = get(h, PARAM);
	Mark *m = p ? p->marks : NULL;
	if (!p)
		return;
	while (m && m->position != position)
		m = m->next;
	if (!m && (m = calloc(1, sizeof(Mark))) != NULL) {
		m->position = position;
		m->next = p->marks;
		p->marks = m;
	}
	if (m)
		keep(&m->path, env, s);
}

/* The six calls of one file kind */
#define FILE_CALLS(K) \
JNIEXPORT jint FN(CreateHndl_1##K)(JNIEnv *env, jclass c, jint param, jstring file) { return createFile(env, K, param, file); } \
JNIEXPORT jboolean FN(CheckMacro_1##K)(JNIEnv *env, jclass c, jint h) { return get(h, K) ? JNI_TRUE : JNI_FALSE; } \
JNIEXPORT void FN(SetTargetFolder_1##K)(JNIEnv *env, jclass c, jint h, jstring folder) { setFolder(env, h, K, folder); } \
JNIEXPORT jstring FN(GetConvertedFileName_1##K)(JNIEnv *env, jclass c, jint h) { return nameOf(env, h, K); } \
JNIEXPORT jboolean FN(ConvertMacro_1##K)(JNIEnv *env, jclass c, jint h) { return convert(h, K); } \
JNIEXPORT void FN(DeleteHndl_1##K)(JNIEnv *env, jclass c, jint h) { release(h, K); }

FILE_CALLS(JIN)
FILE_CALLS(SMD)
FILE_CALLS(MRK)
