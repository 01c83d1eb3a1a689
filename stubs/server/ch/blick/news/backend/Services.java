/*
 * Stands in for the app's backend: the answers of each service the app calls (pages and skeleton,
 * versions, search and entities, community, topic follows, sport, live entries, gift links, AI,
 * user/auth, subscriptions, geolocation, JW media, recommendations, tracking, APG keywords, reader-report upload),
 * computed from the request over the data set, with the writable state kept in memory.
 */
package ch.blick.news.backend;

import ch.blick.news.backend.BackendServer.Call;
import ch.blick.news.backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import static ch.blick.news.backend.BackendServer.IDS;
import static ch.blick.news.backend.BackendServer.array;
import static ch.blick.news.backend.BackendServer.contains;
import static ch.blick.news.backend.BackendServer.match;
import static ch.blick.news.backend.BackendServer.object;
import static ch.blick.news.backend.BackendServer.objects;
import static ch.blick.news.backend.BackendServer.str;

public final class Services {

    private static final int COMMENTS_PER_PAGE = 5;

    private final BackendServer backend;
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<Long, String>> reactionsByUser = new ConcurrentHashMap<>();
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<JsonObject>> follows = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> giftCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> giftLinksUsed = new ConcurrentHashMap<>();
    private final List<JsonObject> readerReports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> uploadedBytes = new ConcurrentHashMap<>();
    private final Set<String> uploadSlots = ConcurrentHashMap.newKeySet();
    private final List<String> trackingRequests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<JsonObject>> tracked = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> apgLocations = new ConcurrentHashMap<>();
    private volatile String country = "CH";

    Services(BackendServer backend) {
        this.backend = backend;
        backend.seededComments().forEach(comment -> comments.put(comment.get("id").getAsLong(), comment.deepCopy()));
    }

    // ---------------------------------------------------------------- read-back for checks

    void count(String prefix) {
        hits.merge(prefix, 1, Integer::sum);
    }

    public int hits(String prefix) {
        return hits.getOrDefault(prefix, 0);
    }

    public List<JsonObject> comments() {
        synchronized (comments) {
            return new ArrayList<>(comments.values());
        }
    }

    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public List<JsonObject> readerReports() {
        return new ArrayList<>(readerReports);
    }

    public int uploadCount() {
        return uploadedBytes.size();
    }

    public List<String> trackingRequests() {
        return new ArrayList<>(trackingRequests);
    }

    /**
     * What one collector accepted, in order: "ring" (one per event), "livemonitor", "prolitteris",
     * "apg-initialize", "apg-session", "apg-gps", "apg-keywords".
     */
    public List<JsonObject> tracked(String collector) {
        return new ArrayList<>(tracked.getOrDefault(collector, List.of()));
    }

    private void accept(String collector, JsonObject item) {
        tracked.computeIfAbsent(collector, key -> Collections.synchronizedList(new ArrayList<>())).add(item);
    }

    /** Country the geolocation service reports (default CH); a request header X-Country overrides it. */
    public void setCountry(String country) {
        this.country = country;
    }

    // ---------------------------------------------------------------- pages and skeleton

    Reply latest(Call call) {
        if (call.rest.equals("skeleton-native/")) return Reply.ok(skeleton(false));
        if (call.rest.equals("skeleton-native-test/")) return Reply.ok(skeleton(true));
        if (call.rest.equals("most-commented")) return mostCommented();
        Optional<JsonObject> playlist = objects(backend.videoData().getAsJsonArray("playlists")).stream()
            .filter(candidate -> stripSlashes(str(candidate, "path")).equals(stripSlashes(call.rest))).findFirst();
        if (playlist.isPresent()) return Reply.ok(videoPlaylist(playlist.get()));
        return page(call, "/" + call.rest);
    }

    private JsonObject skeleton(boolean withTestSection) {
        JsonObject settings = backend.site().getAsJsonObject("skeleton");
        List<JsonObject> sections = new ArrayList<>(sections());
        if (withTestSection) sections.add(backend.site().getAsJsonObject("testSection"));
        List<JsonObject> items = sections.stream().map(this::menuItem).collect(Collectors.toList());
        JsonObject data = object(
            "ads", settings.get("ads"),
            "blickPlus", settings.get("blickPlus"),
            "featureFlags", settings.get("featureFlags"),
            "video", settings.get("video"),
            "fmtCompetitionEntityIdsSorted", array(backend.entities().stream()
                .filter(entity -> "competition".equals(str(entity, "entityType")) && entity.get("isSportEntity").getAsBoolean())
                .map(entity -> entity.get("entityId")).collect(Collectors.toList())),
            "navigation", array(List.of(object("content", array(List.of(object("title", "Menu", "content", array(items))))))));
        return object("skeletonData", array(List.of(data)));
    }

    /** A menu item of a section (or of a page a section lists under it), with those pages as its children. */
    private JsonObject menuItem(JsonObject section) {
        List<JsonObject> children = objects(section.getAsJsonArray("children")).stream().map(this::menuItem).collect(Collectors.toList());
        return object("title", str(section, "title"), "link", object("href", str(section, "path"), "title", str(section, "title")),
            "content", children.isEmpty() ? null : array(children));
    }

    private List<JsonObject> sections() {
        return objects(backend.site().getAsJsonArray("sections"));
    }

    Reply page(Call call, String requestedPath) {
        String path = requestedPath.isEmpty() ? "/" : requestedPath;
        int pageNumber = 1;
        Matcher paged = match("(.*/)page(\\d+)/?", path);
        if (paged != null) {
            path = paged.group(1);
            pageNumber = Integer.parseInt(paged.group(2));
        }
        JsonObject redirects = backend.site().getAsJsonObject("redirects");
        if (redirects.has(path)) return Reply.ok(object("statusCode", 301, "location", redirects.get(path).getAsString()));
        String lookup = path;
        List<JsonObject> allSections = new ArrayList<>(sections());
        allSections.add(backend.site().getAsJsonObject("testSection"));
        Optional<JsonObject> section = allSections.stream().filter(candidate -> str(candidate, "path").equals(lookup)).findFirst();
        if (section.isPresent()) return sectionPage(section.get(), pageNumber);
        Optional<JsonObject> dossier = objects(backend.site().getAsJsonArray("dossiers")).stream()
            .filter(candidate -> str(candidate, "path").equals(lookup)).findFirst();
        if (dossier.isPresent()) return dossierPage(dossier.get(), pageNumber);
        Optional<JsonObject> sportPage = objects(backend.sportData().getAsJsonArray("pages")).stream()
            .filter(candidate -> str(candidate, "path").equals(lookup)).findFirst();
        if (sportPage.isPresent()) return sportPage(sportPage.get());
        Optional<JsonObject> article = backend.articles().stream().filter(candidate -> str(candidate, "path").equals(lookup)).findFirst();
        if (article.isPresent()) return Reply.ok(articlePage(article.get()));
        Optional<JsonObject> entity = entityByHref(lookup);
        if (entity.isPresent()) return topicPage(entity.get(), pageNumber);
        return Reply.error(404, "No page at " + path);
    }

    private Reply sectionPage(JsonObject section, int pageNumber) {
        String path = str(section, "path");
        List<JsonObject> listed = backend.articles().stream().filter(article -> switch (path) {
            // Home lists the sections' articles (not a page outside them, such as the help page).
            case "/" -> sections().stream().anyMatch(candidate -> str(candidate, "path").equals(str(article, "section")));
            case "/blickplus/" -> article.get("isPlus").getAsBoolean();
            case "/video/" -> mediaOfArticle(str(article, "id")).isPresent();
            default -> path.equals(str(article, "section"));
        }).collect(Collectors.toList());
        List<JsonObject> content = new ArrayList<>();
        content.add(object("kind", kinds("section-header"), "title", str(section, "title"), "uniqueName", str(section, "uniqueName"),
            "link", object("href", path, "title", str(section, "title"))));
        // The newest article leads page 1 as a standard teaser; the paginated list holds the others.
        if (!listed.isEmpty()) {
            if (pageNumber == 1) content.add(teaser(listed.get(0), kinds("widget", "teaser", "standard")));
            listed = listed.subList(1, listed.size());
        }
        // The app pages home itself (over the widgets of one page), so home's list holds all its articles.
        JsonObject list = paginatedList(listed, pageNumber, path.equals("/") ? Math.max(1, listed.size()) : backend.site().get("pageSize").getAsInt());
        if (list == null) return Reply.error(404, "No page " + pageNumber + " of " + path);
        content.add(list);
        JsonObject metadata = object("id", str(section, "uniqueName"), "adChannel", str(section, "uniqueName"), "title", str(section, "title"),
            "type", "section", "context", str(section, "context"), "url", path, "sectionUniqueNames", strings(str(section, "uniqueName")));
        return Reply.ok(object("metadata", metadata, "children", array(List.of(object("kind", kinds("layout", "column", "section-content"), "content", array(content))))));
    }

    /** A dossier: its header on page 1, then its articles (in the dossier's order) as a paginated teaser list. */
    private Reply dossierPage(JsonObject dossier, int pageNumber) {
        String path = str(dossier, "path");
        List<JsonObject> listed = dossier.getAsJsonArray("articleIds").asList().stream()
            .map(id -> articleById(id.getAsString())).flatMap(Optional::stream).collect(Collectors.toList());
        JsonObject list = paginatedList(listed, pageNumber);
        if (list == null) return Reply.error(404, "No page " + pageNumber + " of " + path);
        List<JsonObject> content = new ArrayList<>();
        if (pageNumber == 1) {
            content.add(object("kind", kinds("section-header"), "title", str(dossier, "title"), "link", object("href", path, "title", str(dossier, "title"))));
        }
        content.add(list);
        JsonObject metadata = object("id", str(dossier, "uniqueName"), "adChannel", "dossier", "title", str(dossier, "title"), "type", "article",
            "context", "dossier", "url", path);
        return Reply.ok(object("metadata", metadata, "children", array(List.of(object("kind", kinds("layout", "column", "section-content"), "content", array(content))))));
    }

    /** A sport page: its header, then its widgets (standings tables, schedules) as the data set gives them. */
    private Reply sportPage(JsonObject page) {
        String path = str(page, "path");
        List<JsonObject> content = new ArrayList<>();
        content.add(object("kind", kinds("section-header"), "title", str(page, "title"), "link", object("href", path, "title", str(page, "title"))));
        objects(page.getAsJsonArray("widgets")).forEach(widget -> content.add(widget.deepCopy()));
        JsonObject metadata = object("id", path, "adChannel", "sport", "title", str(page, "title"), "type", "section", "context", "section", "url", path,
            "sectionUniqueNames", strings("sport"));
        return Reply.ok(object("metadata", metadata, "children", array(List.of(object("kind", kinds("layout", "column", "section-content"), "content", array(content))))));
    }

    /** The paginated teaser list of one page (page numbers from 1), or null past the last page. */
    private JsonObject paginatedList(List<JsonObject> listed, int pageNumber) {
        return paginatedList(listed, pageNumber, backend.site().get("pageSize").getAsInt());
    }

    private JsonObject paginatedList(List<JsonObject> listed, int pageNumber, int pageSize) {
        int totalPages = Math.max(1, (listed.size() + pageSize - 1) / pageSize);
        if (pageNumber < 1 || pageNumber > totalPages) return null;
        List<JsonObject> items = listed.subList(Math.min(listed.size(), (pageNumber - 1) * pageSize), Math.min(listed.size(), pageNumber * pageSize))
            .stream().map(article -> teaser(article, kinds("teaser-list-item"))).collect(Collectors.toList());
        return object("kind", kinds("section-paginated-content"), "activePage", pageNumber, "totalPages", totalPages, "items", array(items));
    }

    private Reply topicPage(JsonObject entity, int pageNumber) {
        String id = str(entity, "entityId");
        List<JsonObject> listed = backend.articles().stream()
            .filter(article -> article.getAsJsonArray("topics").contains(new JsonPrimitive(id)))
            .collect(Collectors.toList());
        JsonObject list = paginatedList(listed, pageNumber);
        if (list == null) return Reply.error(404, "No page " + pageNumber + " of " + id);
        List<JsonObject> content = new ArrayList<>();
        if (pageNumber == 1) {
            content.add(object("kind", kinds("entity-header"), "entityId", id, "title", str(entity, "title"), "subtitle", str(entity, "subtitle"),
                "image", entity.get("image"), "link", entity.get("link")));
            content.add(object("kind", kinds("widget", "title"), "id", "newest"));
        }
        content.add(list);
        JsonObject metadata = object("id", id, "adChannel", id, "title", str(entity, "title"), "type", "section", "context", "entity",
            "targetContentType", "entity", "url", entity.getAsJsonObject("link").get("href").getAsString());
        return Reply.ok(object("metadata", metadata, "children", array(List.of(object("kind", kinds("layout", "column", "section-content"), "content", array(content))))));
    }

    private JsonObject articlePage(JsonObject article) {
        List<JsonObject> content = new ArrayList<>();
        boolean isPlus = article.get("isPlus").getAsBoolean();
        content.add(object("kind", kinds("widget", "title"), "id", str(article, "id"), "isPlusContent", isPlus));
        content.add(object("kind", kinds("widget", "headline"), "title", str(article, "title"), "catchword", str(article, "catchword"), "isPlusContent", isPlus));
        content.add(object("kind", kinds("widget", "timestamp"), "isPlusContent", isPlus,
            "publishedDate", object("value", str(article, "publishedDate"), "format", "YYYY-MM-DDTHH:mm:ss.sssZ")));
        JsonObject image = article.getAsJsonObject("image");
        if (image != null) {
            content.add(object("kind", kinds("widget", "image"), "image", object("src", str(image, "src")), "caption", str(image, "caption"),
                "credit", image.get("credit"), "isPlusContent", isPlus));
        }
        objects(article.getAsJsonArray("body")).forEach(widget -> content.add(widget.deepCopy()));
        objects(backend.site().getAsJsonArray("articleWidgets")).forEach(widget -> content.add(widget.deepCopy()));
        long discussionId = article.get("discussionId").getAsLong();
        content.add(object("kind", kinds("commenting-section"), "commenting",
            object("id", String.valueOf(discussionId), "title", "Kommentare (" + commentsOf(discussionId).size() + ")", "postingEnabled", true)));
        List<JsonObject> topics = article.getAsJsonArray("topics").asList().stream()
            .map(id -> backend.entities().stream().filter(entity -> str(entity, "entityId").equals(id.getAsString())).findFirst())
            .flatMap(Optional::stream)
            .map(entity -> object("text", str(entity, "title"), "link", object("href", entity.getAsJsonObject("link").get("href").getAsString(), "title", str(entity, "title"))))
            .collect(Collectors.toList());
        String sectionName = sections().stream().filter(section -> str(section, "path").equals(str(article, "section")))
            .map(section -> str(section, "uniqueName")).findFirst().orElse("news");
        JsonObject metadata = object("id", str(article, "id"), "adChannel", sectionName, "title", str(article, "title"), "type", "article",
            "context", "article", "targetContentType", article.has("matchId") ? "livescore" : "story", "url", str(article, "path"),
            "author", str(article, "author"), "catchword", str(article, "catchword"), "isPlus", isPlus, "hasComments", true,
            "firstPublishedDate", str(article, "publishedDate"), "lastModifiedDate", str(article, "publishedDate"),
            "matchId", str(article, "matchId"), "hasLivescore", article.has("matchId"), "hasLiveUpdatesEnabled", article.has("liveId"),
            "sectionUniqueNames", strings(sectionName));
        return object("metadata", metadata, "topics", array(topics),
            "children", array(List.of(object("kind", kinds("layout", "column", "article-content"), "content", array(content)))));
    }

    /** Teaser JSON of an article for the given widget kind (teaser-list-item, teaser standard, search hit). */
    private JsonObject teaser(JsonObject article, JsonArray kind) {
        JsonObject image = article.getAsJsonObject("image");
        JsonObject teaser = object("kind", kind, "articleId", str(article, "id"), "title", str(article, "title"), "catchword", str(article, "catchword"),
            "link", object("href", str(article, "path"), "title", str(article, "title")), "isPlus", article.get("isPlus").getAsBoolean(),
            "lastModifiedDate", str(article, "publishedDate"), "targetContentType", article.has("matchId") ? "livescore" : "story",
            "articleType", "article", "matchId", str(article, "matchId"), "track", true);
        if (image != null) teaser.add("image", object("src", str(image, "src")));
        mediaOfArticle(str(article, "id")).ifPresent(media ->
            teaser.add("video", object("jwVideoId", str(media, "mediaid"), "duration", media.get("duration").getAsInt())));
        return teaser;
    }

    private static JsonArray kinds(String... kinds) {
        return strings(kinds);
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    private Optional<JsonObject> entityByHref(String href) {
        return backend.entities().stream().filter(entity -> href.equals(entity.getAsJsonObject("link").get("href").getAsString())).findFirst();
    }

    /** The article with this id, path, or full URL ending in its path. */
    private Optional<JsonObject> articleById(String id) {
        return backend.articles().stream().filter(article -> str(article, "id").equals(id) || id.endsWith(str(article, "path"))).findFirst();
    }

    private static String stripSlashes(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    // ---------------------------------------------------------------- search, entities, bites

    /** Whether the request's publication parameter names the data set's publication (other publications hold nothing here). */
    private boolean ofPublication(Call call, String parameter) {
        return str(backend.site(), "publication").equals(call.query.get(parameter));
    }

    Reply search(Call call) {
        String rest = call.rest;
        boolean published = ofPublication(call, "pub");
        if (rest.isEmpty() || rest.equals("search")) {
            String query = call.query.getOrDefault("q", "").trim();
            List<JsonObject> found = backend.articles().stream().filter(article -> published && !query.isEmpty() && (contains(str(article, "title"), query)
                || contains(str(article, "lead"), query) || contains(str(article, "catchword"), query) || contains(article.get("body").toString(), query)))
                .map(article -> teaser(article, kinds("teaser-list-item"))).collect(Collectors.toList());
            return Reply.ok(pageOf(found, call.intQuery("page", 0), call.intQuery("size", 10)));
        }
        if (rest.equals("entities")) {
            String sportOnly = call.query.get("isSportEntity");
            List<JsonObject> found = backend.entities().stream()
                .filter(entity -> published)
                .filter(entity -> sportOnly == null || entity.get("isSportEntity").getAsBoolean() == Boolean.parseBoolean(sportOnly))
                .map(JsonObject::deepCopy).collect(Collectors.toList());
            return Reply.ok(pageOf(found, call.intQuery("page", 0), call.intQuery("size", 50)));
        }
        if (rest.equals("bites")) {
            List<String> order = new ArrayList<>();
            if (published) backend.videoData().getAsJsonArray("bites").forEach(id -> order.add(id.getAsString()));
            String articleId = call.query.get("id");
            mediaOfArticle(articleId).ifPresent(media -> {
                order.remove(str(media, "mediaid"));
                order.add(0, str(media, "mediaid"));
            });
            List<JsonObject> bites = order.stream().map(this::media).flatMap(Optional::stream).map(media -> object(
                "articleId", str(media, "articleId"), "title", str(media, "title"), "link", object("href", str(media, "link")),
                "image", object("src", str(media, "image")), "isPromo", false, "trackTeaser", true,
                "video", object("jwVideoId", str(media, "mediaid"), "duration", media.get("duration").getAsInt()))).collect(Collectors.toList());
            return Reply.ok(object("content", array(bites)));
        }
        return Reply.error(404, "Unknown search path " + rest);
    }

    /** A zero-based page of a list, in the search services' shape. */
    private static JsonObject pageOf(List<JsonObject> all, int page, int size) {
        int safeSize = Math.max(1, size);
        int totalPages = (all.size() + safeSize - 1) / safeSize;
        List<JsonObject> slice = all.subList(Math.min(all.size(), page * safeSize), Math.min(all.size(), (page + 1) * safeSize));
        return object("content", array(slice), "page", page, "size", safeSize, "last", page + 1 >= totalPages,
            "total_elements", all.size(), "total_pages", totalPages);
    }

    // ---------------------------------------------------------------- community

    Reply community(Call call) {
        String rest = call.rest.startsWith("community/") ? call.rest.substring("community/".length()) : call.rest;
        Matcher matcher;
        if (rest.equals("most-commented")) return mostCommented();
        if ((matcher = match("user/article/(\\d+)/reactions", rest)) != null) {
            long discussionId = Long.parseLong(matcher.group(1));
            Map<Long, String> mine = reactionsByUser.getOrDefault(userKey(call), Map.of());
            JsonObject reactions = new JsonObject();
            commentsOf(discussionId).forEach(comment -> {
                long id = comment.get("id").getAsLong();
                if (mine.containsKey(id)) reactions.addProperty(String.valueOf(id), mine.get(id));
            });
            return Reply.ok(reactions);
        }
        if (call.method.equals("GET") && rest.matches("comment/?")) {
            long discussionId = Long.parseLong(call.query.getOrDefault("discussion_type_id", "0"));
            int maxAnswers = call.intQuery("max_answers", 3);
            int page = call.intQuery("page", 0);
            List<JsonObject> all = commentsOf(discussionId);
            List<JsonObject> top = all.stream().filter(comment -> !comment.has("father_id")).collect(Collectors.toList());
            Collections.reverse(top);
            int totalPages = (top.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE;
            List<JsonObject> content = top.subList(Math.min(top.size(), page * COMMENTS_PER_PAGE), Math.min(top.size(), (page + 1) * COMMENTS_PER_PAGE))
                .stream().map(comment -> {
                    List<JsonObject> answers = answersOf(comment.get("id").getAsLong());
                    JsonObject shown = render(comment);
                    shown.addProperty("number_of_answers", answers.size());
                    shown.add("answers", array(answers.stream().limit(maxAnswers).map(this::render).collect(Collectors.toList())));
                    return shown;
                }).collect(Collectors.toList());
            return Reply.ok(object("content", array(content), "number_of_comments", all.size(), "total_pages", totalPages));
        }
        if (call.method.equals("GET") && (matcher = match("comment/(\\d+)/answers", rest)) != null) {
            JsonObject comment = comments.get(Long.parseLong(matcher.group(1)));
            if (comment == null || !call.query.getOrDefault("discussion_type_id", "").equals(comment.get("discussion_type_id").getAsString())) {
                return Reply.error(404, "No such comment in discussion " + call.query.get("discussion_type_id"));
            }
            List<JsonObject> answers = answersOf(Long.parseLong(matcher.group(1)));
            int page = call.intQuery("page", 0);
            List<JsonObject> slice = answers.subList(Math.min(answers.size(), page * COMMENTS_PER_PAGE), Math.min(answers.size(), (page + 1) * COMMENTS_PER_PAGE));
            return Reply.ok(object("content", array(slice.stream().map(this::render).collect(Collectors.toList())),
                "total_pages", (answers.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE));
        }
        JsonObject user = user(call);
        if (user == null) return Reply.error(401, "Login required");
        if (call.method.equals("POST") && rest.matches("comment/?")) {
            JsonObject payload = call.json();
            String body = str(payload, "body");
            if (body == null || body.isBlank() || !payload.has("discussion_type_id")) return Reply.error(400, "body and discussion_type_id required");
            JsonObject metadata = user.getAsJsonObject("metadata");
            JsonObject comment = object("id", IDS.incrementAndGet(), "body", body, "created", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()),
                "discussion_type_id", payload.get("discussion_type_id").getAsLong(),
                "father_id", payload.has("father_id") && !payload.get("father_id").isJsonNull() ? payload.get("father_id").getAsLong() : null,
                "author_type", "USER", "user", object("name", str(metadata, "first_name") + " " + str(metadata, "last_name"), "sub", str(metadata, "sub")));
            comments.put(comment.get("id").getAsLong(), comment);
            return Reply.json(201, render(comment));
        }
        if (call.method.equals("POST") && rest.equals("comment/report")) {
            JsonObject payload = call.json();
            if (!payload.has("comment_id") || !comments.containsKey(payload.get("comment_id").getAsLong())) return Reply.error(404, "No such comment");
            payload.addProperty("reporter", userKey(call));
            reports.add(payload);
            return Reply.empty(204);
        }
        if (call.method.equals("PUT") && (matcher = match("comment/(\\d+)/reaction", rest)) != null) {
            long id = Long.parseLong(matcher.group(1));
            if (!comments.containsKey(id)) return Reply.error(404, "No such comment");
            JsonObject payload = call.json();
            Map<Long, String> mine = reactionsByUser.computeIfAbsent(userKey(call), key -> new ConcurrentHashMap<>());
            if (payload.get("set").getAsBoolean()) mine.put(id, str(payload, "value"));
            else mine.remove(id, str(payload, "value"));
            return Reply.empty(204);
        }
        if (call.method.equals("DELETE") && (matcher = match("comment/(\\d+)", rest)) != null) {
            JsonObject comment = comments.get(Long.parseLong(matcher.group(1)));
            if (comment == null) return Reply.error(404, "No such comment");
            String sub = str(user.getAsJsonObject("metadata"), "sub");
            if (!sub.equals(str(comment.getAsJsonObject("user"), "sub"))) return Reply.error(403, "Not the author");
            answersOf(comment.get("id").getAsLong()).forEach(answer -> comments.remove(answer.get("id").getAsLong()));
            comments.remove(comment.get("id").getAsLong());
            return Reply.empty(204);
        }
        return Reply.error(404, "Unknown community path " + rest);
    }

    private List<JsonObject> commentsOf(long discussionId) {
        return comments().stream().filter(comment -> comment.get("discussion_type_id").getAsLong() == discussionId).collect(Collectors.toList());
    }

    private List<JsonObject> answersOf(long commentId) {
        return comments().stream().filter(comment -> comment.has("father_id") && comment.get("father_id").getAsLong() == commentId).collect(Collectors.toList());
    }

    /** A stored comment with its reaction counts summed over all users. */
    private JsonObject render(JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        long id = comment.get("id").getAsLong();
        Map<String, Integer> counts = new LinkedHashMap<>();
        reactionsByUser.values().forEach(reactions -> Optional.ofNullable(reactions.get(id)).ifPresent(value -> counts.merge(value, 1, Integer::sum)));
        shown.addProperty("like_count", counts.getOrDefault("like", 0));
        shown.addProperty("dislike_count", counts.getOrDefault("dislike", 0));
        for (int index = 1; index <= 3; index++) shown.addProperty("reaction" + index + "_count", counts.getOrDefault("reaction" + index, 0));
        return shown;
    }

    /** The five articles with the most comments (among equals, the newest first), each with its count. */
    private Reply mostCommented() {
        List<JsonObject> ranked = backend.articles().stream()
            .sorted(Comparator.comparingInt((JsonObject article) -> commentsOf(article.get("discussionId").getAsLong()).size()).reversed())
            .limit(5)
            .map(article -> {
                JsonObject teaser = teaser(article, kinds("teaser-list-item"));
                teaser.addProperty("commentCount", commentsOf(article.get("discussionId").getAsLong()).size());
                return teaser;
            }).collect(Collectors.toList());
        return Reply.ok(object("data", array(ranked)));
    }

    // ---------------------------------------------------------------- topic follows (entity subscriptions)

    Reply follows(Call call) {
        String publication = call.query.getOrDefault("publication", "blick");
        String owner = userKey(call) + "|" + publication;
        // A user's first call starts from the follows the data set gives that user (site.json users[].follows).
        JsonObject user = publication.equals(str(backend.site(), "publication")) ? user(call) : null;
        List<JsonObject> mine = follows.computeIfAbsent(owner, key -> Collections.synchronizedList(new ArrayList<>(user == null ? List.of()
            : objects(user.getAsJsonArray("follows")).stream().map(JsonObject::deepCopy).collect(Collectors.toList()))));
        Matcher matcher;
        if (call.method.equals("GET") && (matcher = match("entity-subscription/([^/]+)", call.rest)) != null) {
            String type = matcher.group(1);
            List<JsonObject> ofType = new ArrayList<>(mine).stream().filter(follow -> type.equals(str(follow, "entityType")))
                .sorted(Comparator.comparingInt(follow -> follow.get("order").getAsInt())).collect(Collectors.toList());
            return Reply.ok(array(ofType));
        }
        if (call.method.equals("POST") && call.rest.equals("entity-subscription")) {
            JsonObject payload = call.json();
            String entityId = str(payload, "entityId");
            if (entityId == null || str(payload, "entityType") == null) return Reply.error(400, "entityId and entityType required");
            mine.removeIf(follow -> entityId.equals(str(follow, "entityId")));
            int order = payload.has("order") && !payload.get("order").isJsonNull() ? payload.get("order").getAsInt() : mine.size();
            mine.add(object("entityId", entityId, "entityType", str(payload, "entityType"), "channel", str(payload, "channel"), "order", order));
            return Reply.empty(204);
        }
        if (call.method.equals("POST") && call.rest.equals("entity-subscription/order")) {
            JsonObject payload = call.json();
            List<String> ids = new ArrayList<>();
            payload.getAsJsonArray("subscriptionIds").forEach(id -> ids.add(id.getAsString()));
            synchronized (mine) {
                mine.stream().filter(follow -> ids.contains(str(follow, "entityId")))
                    .forEach(follow -> follow.addProperty("order", ids.indexOf(str(follow, "entityId"))));
            }
            return Reply.empty(204);
        }
        if (call.method.equals("DELETE") && (matcher = match("entity-subscription/([^/]+)/(.+)", call.rest)) != null) {
            String type = matcher.group(1);
            String id = matcher.group(2);
            boolean removed = mine.removeIf(follow -> id.equals(str(follow, "entityId")) && type.equals(str(follow, "entityType")));
            return removed ? Reply.empty(204) : Reply.error(404, "Not followed: " + id);
        }
        return Reply.error(404, "Unknown subscription path " + call.rest);
    }

    // ---------------------------------------------------------------- sport (sport host and api-proxy)

    /**
     * Sport data of the sport the path names: live events as stored; standings of the event's (or the named) season (ranked by
     * points, live scores of the season's live events); schedules and related matches of a season or competitor;
     * a season's competitors; the recent outcomes of a competitor or of both teams of a match (ended events).
     */
    Reply sport(Call call) {
        Matcher matcher;
        String kind;
        String sportType;
        String id;
        if ((matcher = match("de/(live-event|standings)/([^/]+)/([^/]+)", call.rest)) != null) {
            kind = matcher.group(1);
            sportType = matcher.group(2);
            id = matcher.group(3);
        } else if ((matcher = match("([^/]+)/v0/(.+)/([^/]+)/de", call.rest)) != null) {
            sportType = matcher.group(1);
            kind = matcher.group(2);
            id = matcher.group(3);
        } else {
            return Reply.error(404, "Unknown sport path " + call.rest);
        }
        // Only the events of the sport the path names, in the order they start.
        List<JsonObject> events = objects(backend.sportData().getAsJsonArray("events")).stream()
            .filter(candidate -> sportType.equals(str(candidate, "sportType")))
            .sorted(Comparator.comparing((JsonObject candidate) -> str(candidate, "startDate"))).collect(Collectors.toList());
        Optional<JsonObject> event = events.stream().filter(candidate -> id.equals(str(candidate, "sportsEventId"))).findFirst();
        List<JsonObject> ofSeason = events.stream().filter(found -> id.equals(str(found, "seasonId"))).collect(Collectors.toList());
        List<JsonObject> ofCompetitor = events.stream().filter(found -> competitorIds(found).contains(id)).collect(Collectors.toList());
        switch (kind) {
            case "live-event":
                return event.map(found -> Reply.ok(found.deepCopy())).orElse(Reply.error(404, "No event " + id));
            case "standings":
                return event.or(() -> ofSeason.stream().findFirst()).map(found -> standings(found, events)).orElse(Reply.error(404, "No event or season " + id));
            case "schedule/season":
                if (ofSeason.isEmpty()) return Reply.error(404, "No season " + id);
                Map<String, JsonElement> rounds = new LinkedHashMap<>();
                ofSeason.forEach(found -> rounds.putIfAbsent(str(found.getAsJsonObject("round"), "id"), found.get("round")));
                return Reply.ok(object("items", array(ofSeason.stream().map(found -> {
                    JsonObject item = relatedMatch(found);
                    item.add("round", found.get("round").deepCopy());
                    item.addProperty("startTime", str(found, "startDate"));
                    return item;
                }).collect(Collectors.toList())), "rounds", array(rounds.values().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList()))));
            case "related-matches/season":
                return ofSeason.isEmpty() ? Reply.error(404, "No season " + id) : Reply.ok(object("items", array(ofSeason.stream().map(this::relatedMatch).collect(Collectors.toList()))));
            case "related-matches/competitor":
                return Reply.ok(object("items", array(ofCompetitor.stream().map(this::relatedMatch).collect(Collectors.toList()))));
            case "schedule/competitor":
                return Reply.ok(object("items", array(ofCompetitor.stream().filter(found -> !isEnded(found)).map(this::relatedMatch).collect(Collectors.toList()))));
            case "competitors/season":
                if (ofSeason.isEmpty()) return Reply.error(404, "No season " + id);
                LinkedHashSet<String> seen = new LinkedHashSet<>();
                List<JsonObject> competitors = ofSeason.stream()
                    .flatMap(found -> objects(found.getAsJsonObject("sport_event").getAsJsonArray("competitors")).stream())
                    .filter(competitor -> seen.add(str(competitor, "sportradarId")))
                    .map(competitor -> object("sportradarId", str(competitor, "sportradarId"), "name", str(competitor, "name"), "image", logo(competitor)))
                    .collect(Collectors.toList());
                return Reply.ok(object("items", array(competitors)));
            case "recent-match-outcomes/competitor":
                return ofCompetitor.isEmpty() ? Reply.error(404, "No competitor " + id) : Reply.ok(recentOutcomes(id, events));
            case "recent-match-outcomes/match":
                return event.map(found -> Reply.ok(object("homeTeam", recentOutcomes(team(found, "home"), events),
                    "awayTeam", recentOutcomes(team(found, "away"), events)))).orElse(Reply.error(404, "No event " + id));
            default:
                return Reply.error(404, "Unknown sport path " + call.rest);
        }
    }

    /** The standings table of the event's season, ranked by points and goal difference, with the live scores of the season's live events. */
    private Reply standings(JsonObject event, List<JsonObject> events) {
        String season = str(event, "seasonId");
        JsonArray table = backend.sportData().getAsJsonObject("standings").getAsJsonArray(season);
        if (table == null) return Reply.error(404, "No standings of " + season);
        List<JsonObject> live = events.stream().filter(found -> season.equals(str(found, "seasonId")) && found.get("sdpIsLive").getAsBoolean()).collect(Collectors.toList());
        List<JsonObject> ranked = objects(table).stream()
            .sorted(Comparator.comparingInt((JsonObject row) -> row.get("points").getAsInt()).thenComparingInt(row -> row.get("goalDifference").getAsInt()).reversed())
            .collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : ranked) {
            String team = str(row, "competitorId");
            JsonObject liveScore = live.stream().filter(found -> competitorIds(found).contains(team)).findFirst().map(found -> {
                JsonObject status = found.getAsJsonObject("sport_event_status");
                return object("homeScore", status.get("home_score"), "awayScore", status.get("away_score"),
                    "qualifier", qualifier(found, team));
            }).orElse(null);
            JsonElement logo = entity(team).map(found -> found.get("image")).orElse(null);
            rows.add(object("rank", rows.size() + 1, "gamesPlayed", row.get("played"), "goalDifference", row.get("goalDifference"), "points", row.get("points"),
                "team", object("name", str(row, "name"), "sportradarId", team, "logoSrc", logo == null ? null : str(logo.getAsJsonObject(), "src"), "liveScore", liveScore)));
        }
        return Reply.ok(object("pollIntervalInMilliseconds", event.get("sportsEventCacheDurationInMilliseconds"),
            "tables", array(List.of(object("title", str(event, "sdpTournamentName"), "dataRows", array(rows))))));
    }

    /** A match as the related-match lists give it: id, sport and the link of the article about it, if any. */
    private JsonObject relatedMatch(JsonObject event) {
        String id = str(event, "sportsEventId");
        Optional<JsonObject> article = backend.articles().stream().filter(candidate -> id.equals(str(candidate, "matchId"))).findFirst();
        return object("matchId", id, "typeOfSport", str(event, "sportType"), "link", article.map(found -> object("href", str(found, "path"))).orElse(null));
    }

    /** The team's ended matches, newest first, each with its outcome and the opponent. */
    private JsonObject recentOutcomes(String team, List<JsonObject> events) {
        List<JsonObject> ended = events.stream().filter(found -> isEnded(found) && competitorIds(found).contains(team)).collect(Collectors.toList());
        Collections.reverse(ended);
        List<JsonObject> outcomes = ended.stream().map(found -> {
            JsonObject opponent = objects(found.getAsJsonObject("sport_event").getAsJsonArray("competitors")).stream()
                .filter(competitor -> !team.equals(str(competitor, "sportradarId"))).findFirst().orElseThrow();
            String opponentId = str(opponent, "sportradarId");
            return object("matchId", str(found, "sportsEventId"), "type", outcome(found, team), "opponent", object("id", opponentId, "name", str(opponent, "name"),
                "abbreviation", entity(opponentId).map(entity -> str(entity, "abbreviation")).orElse(null), "image", logo(opponent)));
        }).collect(Collectors.toList());
        return object("abbreviation", entity(team).map(found -> str(found, "abbreviation")).orElse(null), "recentBelreTro", array(outcomes));
    }

    private Optional<JsonObject> entity(String sportradarId) {
        return backend.entities().stream().filter(found -> sportradarId.equals(str(found, "sportradarId"))).findFirst();
    }

    private static JsonObject logo(JsonObject competitor) {
        String src = str(competitor, "sdpTeamLogoOptimized");
        return src == null ? null : object("src", src);
    }

    private static boolean isEnded(JsonObject event) {
        return "ended".equals(str(event.getAsJsonObject("sport_event_status"), "match_status"));
    }

    private List<String> competitorIds(JsonObject event) {
        return objects(event.getAsJsonObject("sport_event").getAsJsonArray("competitors")).stream()
            .map(competitor -> str(competitor, "sportradarId")).collect(Collectors.toList());
    }

    /** "home" or "away": the team's side in the event. */
    private static String qualifier(JsonObject event, String team) {
        return objects(event.getAsJsonObject("sport_event").getAsJsonArray("competitors")).stream()
            .filter(competitor -> team.equals(str(competitor, "sportradarId"))).map(competitor -> str(competitor, "qualifier")).findFirst().orElse(null);
    }

    /** The id of the event's team on that side. */
    private static String team(JsonObject event, String qualifier) {
        return objects(event.getAsJsonObject("sport_event").getAsJsonArray("competitors")).stream()
            .filter(competitor -> qualifier.equals(str(competitor, "qualifier"))).map(competitor -> str(competitor, "sportradarId")).findFirst().orElseThrow();
    }

    private String outcome(JsonObject event, String team) {
        JsonObject status = event.getAsJsonObject("sport_event_status");
        int home = status.get("home_score").getAsInt();
        int away = status.get("away_score").getAsInt();
        int own = "home".equals(qualifier(event, team)) ? home - away : away - home;
        return own > 0 ? "win" : own < 0 ? "loss" : "draw";
    }

    // ---------------------------------------------------------------- live entries

    Reply live(Call call) {
        Matcher matcher;
        if ((matcher = match("entries/teasers/([^/]+)/?", call.rest)) != null) {
            List<JsonObject> entries = liveEntries(matcher.group(1));
            if (entries == null) return Reply.error(404, "No live feed " + matcher.group(1));
            List<JsonObject> teasers = entries.stream().limit(3).map(entry -> object("eTag", entry.get("publishedAt").getAsLong() + "+0",
                "eventId", entry.get("eventId"), "id", entry.get("id"), "publishedAt", entry.get("publishedAt"), "title", str(entry, "title"))).collect(Collectors.toList());
            return Reply.ok(object("refreshRate", 300000, "entries", array(teasers)));
        }
        if ((matcher = match("entries/([^/]+)/?", call.rest)) != null) {
            List<JsonObject> entries = liveEntries(matcher.group(1));
            if (entries == null) return Reply.error(404, "No live feed " + matcher.group(1));
            String after = call.query.get("after");
            String before = call.query.get("before");
            int limit = call.intQuery("limit", 10);
            List<JsonObject> selected = entries.stream()
                .filter(entry -> after == null || entry.get("id").getAsLong() > Long.parseLong(after))
                .filter(entry -> before == null || entry.get("id").getAsLong() < Long.parseLong(before))
                .limit(limit).map(entry -> {
                    JsonObject shown = entry.deepCopy();
                    shown.addProperty("eTag", entry.get("publishedAt").getAsLong() + "+0");
                    return shown;
                }).collect(Collectors.toList());
            // The app waits refreshRate seconds before it loads the page again.
            JsonObject page = object("refreshRate", 30, "entries", array(selected), "sticky", new JsonArray(),
                "newest", entries.isEmpty() ? null : str(entries.get(0), "id"), "oldest", entries.isEmpty() ? null : str(entries.get(entries.size() - 1), "id"));
            if (!selected.isEmpty()) {
                page.addProperty("afterCursor", str(selected.get(0), "id"));
                long oldestShown = selected.get(selected.size() - 1).get("id").getAsLong();
                if (oldestShown > entries.get(entries.size() - 1).get("id").getAsLong()) page.addProperty("previousCursor", String.valueOf(oldestShown));
            }
            return Reply.ok(page);
        }
        return Reply.error(404, "Unknown live path " + call.rest);
    }

    /** The feed's entries, newest first, or null for an unknown feed. */
    private List<JsonObject> liveEntries(String feedId) {
        JsonArray feed = backend.site().getAsJsonObject("liveFeeds").getAsJsonArray(feedId);
        if (feed == null) return null;
        List<JsonObject> entries = objects(feed);
        entries.sort(Comparator.comparingLong((JsonObject entry) -> entry.get("publishedAt").getAsLong()).reversed());
        return entries;
    }

    // ---------------------------------------------------------------- gift links

    Reply gift(Call call) {
        String rest = BackendServer.GIFT_ROOTS.contains(call.prefix) ? call.prefix : call.rest;
        JsonObject user = user(call);
        int total = backend.site().getAsJsonObject("skeleton").getAsJsonObject("blickPlus").get("plusSharingLinkGenerationAmount").getAsInt();
        if (rest.equals("consumeLink") && call.method.equals("PUT")) {
            JsonObject payload = call.json();
            String articleId = giftCodes.get(String.valueOf(str(payload, "sharingCode")));
            return articleId != null && articleId.equals(str(payload, "articleId")) ? Reply.empty(204) : Reply.error(404, "Unknown sharing code");
        }
        if (user == null) return Reply.error(401, "Login required");
        String sub = str(user.getAsJsonObject("metadata"), "sub");
        int used = giftLinksUsed.getOrDefault(sub, 0);
        if (rest.equals("shares") && call.method.equals("GET")) return Reply.ok(object("availableShares", total - used, "totalShares", total));
        if (rest.equals("generateLink") && call.method.equals("POST")) {
            JsonObject payload = call.json();
            Optional<JsonObject> article = articleById(String.valueOf(str(payload, "articleId")));
            if (article.isEmpty()) return Reply.error(404, "Unknown article");
            if (used >= total) return Reply.error(403, "No shares left");
            giftLinksUsed.put(sub, used + 1);
            String code = UUID.randomUUID().toString().substring(0, 8);
            giftCodes.put(code, str(article.get(), "id"));
            return Reply.ok(object("shareLink", call.origin() + "/www" + str(article.get(), "path") + "?sharingPlus=" + code, "availableShares", total - used - 1));
        }
        return Reply.error(404, "Unknown gift path " + rest);
    }

    // ---------------------------------------------------------------- AI questions and answers

    Reply ai(Call call) {
        if (!ofPublication(call, "publication")) return Reply.error(404, "Unknown publication " + call.query.get("publication"));
        Optional<JsonObject> article = articleById(call.query.getOrDefault("context", ""));
        if (article.isEmpty()) return Reply.error(404, "Unknown article context");
        List<JsonObject> questions = objects(backend.site().getAsJsonArray("aiQuestions"));
        if (call.rest.equals("questions")) {
            return Reply.ok(object("widgetId", call.query.get("widgetId"), "questions", array(questions.stream()
                .map(question -> object("id", str(question, "id"), "text", str(question, "text").replace("?", " – " + str(article.get(), "title") + "?")))
                .collect(Collectors.toList()))));
        }
        if (call.rest.equals("answer")) {
            String questionId = call.query.get("questionId");
            if (questions.stream().noneMatch(question -> str(question, "id").equals(questionId))) return Reply.error(404, "Unknown question");
            List<JsonObject> sentences = new ArrayList<>();
            sentences.add(object("category", "summary", "text", str(article.get(), "lead"), "link", "1"));
            objects(article.get().getAsJsonArray("body")).stream().filter(widget -> widget.has("text") && widget.getAsJsonArray("kind").toString().contains("text-body"))
                .forEach(widget -> sentences.add(object("category", "detail", "text", str(widget, "text").replaceAll("<[^>]+>", ""), "link", "1")));
            JsonObject links = object("1", object("isPlus", article.get().get("isPlus").getAsBoolean(), "title", str(article.get(), "title"),
                "url", call.origin() + "/www" + str(article.get(), "path")));
            return Reply.ok(object("content", array(sentences), "links", links));
        }
        return Reply.error(404, "Unknown AI path " + call.rest);
    }

    // ---------------------------------------------------------------- user, sessions, subscriptions

    Reply auth(Call call) {
        if (call.rest.equals("native/user")) {
            switch (call.method) {
                case "POST": {
                    String idToken = str(call.json(), "idToken");
                    if (idToken == null || idToken.isBlank()) return Reply.error(400, "idToken required");
                    JsonObject user = Optional.ofNullable(backend.signIn().userOf(idToken))
                        .or(() -> objects(backend.site().getAsJsonArray("users")).stream().filter(known -> idToken.equals(str(known, "idToken"))).findFirst())
                        .orElseGet(() -> object("metadata", object("sub", "user-" + Integer.toHexString(idToken.hashCode()), "first_name", "Neu", "last_name", "Leser", "lang", "de")));
                    String session = UUID.randomUUID().toString();
                    sessions.put(session, user);
                    return Reply.ok(object("metadata", user.get("metadata"))).with("Set-Cookie", "session=" + session + "; Path=/; Max-Age=86400; HttpOnly");
                }
                case "GET": {
                    JsonObject user = user(call);
                    return user == null ? Reply.error(401, "Not logged in") : Reply.ok(object("metadata", user.get("metadata")));
                }
                case "DELETE":
                    Optional.ofNullable(sessionId(call)).ifPresent(sessions::remove);
                    return Reply.empty(204).with("Set-Cookie", "session=; Path=/; Max-Age=0");
                default:
                    return Reply.error(405, call.method);
            }
        }
        if (call.rest.equals("piano-token")) {
            JsonObject user = user(call);
            return user == null ? Reply.error(401, "Not logged in") : Reply.ok(object("userRefToken", "ref-" + str(user.getAsJsonObject("metadata"), "sub")));
        }
        return Reply.error(404, "Unknown auth path " + call.rest);
    }

    Reply subscriptions(Call call) {
        JsonObject user = user(call);
        if (call.rest.equals("subscriptions")) {
            JsonElement owned = user == null ? null : user.get("subscriptions");
            return Reply.ok(object("subscriptions", owned == null ? new JsonArray() : owned));
        }
        if (call.rest.equals("native-conversion") && call.method.equals("POST")) {
            if (user == null) return Reply.error(401, "Login required");
            JsonObject payload = call.json();
            JsonArray owned = user.has("subscriptions") ? user.getAsJsonArray("subscriptions") : new JsonArray();
            owned.add(object("resourceId", Objects.requireNonNullElse(str(payload, "productId"), "plus"), "active", true, "autoRenew", true,
                "isInTrial", false, "isPromotion", false, "type", "google", "startDate", java.time.Instant.now().toString()));
            user.add("subscriptions", owned);
            return Reply.ok(object("subscriptions", owned));
        }
        return Reply.error(404, "Unknown subscription path " + call.rest);
    }

    private String sessionId(Call call) {
        String cookies = call.header("Cookie");
        if (cookies == null) return null;
        for (String cookie : cookies.split(";\\s*")) if (cookie.startsWith("session=")) return cookie.substring("session=".length());
        return null;
    }

    /** The logged-in user: session cookie, or "Authorization: Bearer <idToken>" of a known user. */
    private JsonObject user(Call call) {
        String session = sessionId(call);
        if (session != null && sessions.containsKey(session)) return sessions.get(session);
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            String token = authorization.substring("Bearer ".length());
            return objects(backend.site().getAsJsonArray("users")).stream().filter(known -> token.equals(str(known, "idToken"))).findFirst().orElse(null);
        }
        return null;
    }

    private String userKey(Call call) {
        JsonObject user = user(call);
        return user == null ? "anonymous" : str(user.getAsJsonObject("metadata"), "sub");
    }

    // ---------------------------------------------------------------- geolocation, media, recommendations

    Reply geo(Call call) {
        if (!call.rest.equals("geo")) return Reply.error(404, "Unknown info path " + call.rest);
        String where = Objects.requireNonNullElse(call.header("X-Country"), country);
        // The app reads header x-bl-g: "false" means inside Switzerland.
        return Reply.ok(object("country", where)).with("x-bl-g", String.valueOf(!"CH".equalsIgnoreCase(where)));
    }

    private Optional<JsonObject> media(String id) {
        return objects(backend.videoData().getAsJsonArray("media")).stream().filter(media -> str(media, "mediaid").equals(id)).findFirst();
    }

    private Optional<JsonObject> mediaOfArticle(String articleId) {
        return objects(backend.videoData().getAsJsonArray("media")).stream().filter(media -> Objects.equals(str(media, "articleId"), articleId)).findFirst();
    }

    Reply media(Call call) {
        Matcher matcher;
        if ((matcher = match("v2/media/([^/]+)", call.rest)) != null) {
            return media(matcher.group(1)).map(media -> {
                // As the CDN gives them: absolute URLs of the files, tracks and images.
                JsonObject item = media.deepCopy();
                item.remove("articleId");
                String image = call.origin() + "/img" + str(media, "image");
                item.addProperty("image", image);
                item.add("images", array(List.of(object("src", image, "width", 720, "type", "image/jpeg"))));
                for (String list : List.of("sources", "tracks")) {
                    objects(item.getAsJsonArray(list)).forEach(file -> file.addProperty("file", call.origin() + str(file, "file")));
                }
                return Reply.ok(object("title", str(media, "title"), "description", str(media, "description"), "kind", "Single Item",
                    "feed_instance_id", UUID.randomUUID().toString(), "playlist", array(List.of(item))));
            }).orElse(Reply.error(404, "No media " + matcher.group(1)));
        }
        if ((matcher = match("tracks/([^/.]+)\\.vtt", call.rest)) != null) {
            // One cue over the whole video: its title.
            return media(matcher.group(1)).map(media -> Reply.text("text/vtt", String.format("WEBVTT\n\n00:00:00.000 --> 00:%02d:%02d.000\n%s\n",
                    media.get("duration").getAsInt() / 60, media.get("duration").getAsInt() % 60, str(media, "title"))))
                .orElse(Reply.error(404, "No track " + matcher.group(1)));
        }
        // The CDN's stream of a media item. The stand-in holds no pictures: its stream is one packed-audio segment of
        // silence as long as the item, so a player runs through it and reports its states without a frame to show.
        // A live stream (duration 0, as the CDN gives it) is a live playlist: a window of three segments that moves
        // on with the clock, and no end list.
        if ((matcher = match("manifests/([^/.]+)\\.m3u8", call.rest)) != null) {
            String id = matcher.group(1);
            return media(id).map(media -> {
                int duration = media.get("duration").getAsInt();
                if (duration > 0) return Reply.text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                    + "#EXT-X-TARGETDURATION:" + duration + "\n#EXTINF:" + duration + ".0,\n" + id + ".mp3\n#EXT-X-ENDLIST\n");
                long sequence = System.currentTimeMillis() / 1000 / LIVE_SEGMENT;
                StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + LIVE_SEGMENT
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
                for (int segment = 0; segment < 3; segment++) playlist.append("#EXTINF:" + LIVE_SEGMENT + ".0,\n" + id + ".mp3\n");
                return Reply.text("application/vnd.apple.mpegurl", playlist.toString());
            }).orElse(Reply.error(404, "No media " + id));
        }
        if ((matcher = match("manifests/([^/.]+)\\.mp3", call.rest)) != null) {
            return media(matcher.group(1)).map(media -> new Reply(200, "audio/mpeg",
                    silence(media.get("duration").getAsInt() > 0 ? media.get("duration").getAsInt() : LIVE_SEGMENT), new LinkedHashMap<>()))
                .orElse(Reply.error(404, "No media " + matcher.group(1)));
        }
        return Reply.error(404, "Unknown media path " + call.rest);
    }

    /** Seconds of a live stream's segment. */
    private static final int LIVE_SEGMENT = 6;

    /** MPEG-1 Layer III frames of silence (32 kbit/s, 44.1 kHz, mono: 104 bytes and 1152 samples each) for the given seconds. */
    private static byte[] silence(int seconds) {
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
        byte[] stream = new byte[frames * 104];
        for (int frame = 0; frame < frames; frame++) {
            System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC0}, 0, stream, frame * 104, 4);
        }
        return stream;
    }

    private JsonObject videoPlaylist(JsonObject playlist) {
        List<JsonObject> items = new ArrayList<>();
        playlist.getAsJsonArray("mediaIds").forEach(id -> media(id.getAsString()).ifPresent(media -> items.add(object("kind", kinds("widget", "teaser", "standard"),
            "articleId", str(media, "articleId"), "title", str(media, "title"), "link", object("href", str(media, "link")),
            "image", object("src", str(media, "image")), "video", object("jwVideoId", str(media, "mediaid"), "duration", media.get("duration").getAsInt())))));
        return object("children", array(List.of(object("title", str(playlist, "title"), "items", array(items)))));
    }

    /** Aureus-style recommendations: per query, articles other than contentId/blacklist, same section first. */
    Reply recommend(Call call) {
        if (call.rest.equals("most-commented")) return mostCommented();
        if (!call.rest.endsWith("recommend") || !call.method.equals("POST")) return Reply.error(404, "Unknown recommendation path " + call.rest);
        JsonObject payload = call.json();
        JsonObject queries = payload.has("queries") ? payload.getAsJsonObject("queries") : new JsonObject();
        JsonObject results = new JsonObject();
        for (Map.Entry<String, JsonElement> query : queries.entrySet()) {
            // Each query carries its resultsLimit and a context with contentId and contentBlacklist.
            JsonObject queryObject = query.getValue().getAsJsonObject();
            int limit = queryObject.has("resultsLimit") ? queryObject.get("resultsLimit").getAsInt() : 4;
            JsonObject parameters = queryObject.has("context") ? queryObject.getAsJsonObject("context") : new JsonObject();
            String contentId = str(parameters, "contentId");
            String blacklist = Objects.requireNonNullElse(str(parameters, "contentBlacklist"), "");
            String section = articleById(String.valueOf(contentId)).map(article -> str(article, "section")).orElse("");
            List<JsonObject> picked = backend.articles().stream()
                .filter(article -> !str(article, "id").equals(contentId) && !List.of(blacklist.split(",")).contains(str(article, "id")))
                .sorted(Comparator.comparing((JsonObject article) -> !str(article, "section").equals(section)))
                .limit(limit)
                .map(article -> {
                    JsonObject teaser = teaser(article, kinds("teaser"));
                    return object("teasers", object("standardHorizontal", teaser, "standardHybrid", teaser, "standardVertical", teaser,
                        "standardVerticalVideo", teaser, "toi", teaser, "bite", teaser));
                }).collect(Collectors.toList());
            results.add(query.getKey(), object("aureusOfferId", "offer-" + query.getKey() + "-" + contentId, "recommendations", array(picked)));
        }
        return Reply.ok(object("userAdvice", object("userId", str(payload, "userId")), "results", results));
    }

    // ---------------------------------------------------------------- tracking, upload, images

    /**
     * The ad SDK's tag-manager config of the publisher and platform the path names
     * (prod/app_tagmanager/<publisher>/<version>/<platform>.json): the data set's placements, each
     * served through the GAM module (whose stand-in answers no fill).
     */
    Reply adConfig(Call call) {
        Matcher matcher = match("prod/app_tagmanager/([^/]+)/[^/]+/(android|ios)\\.json", call.rest);
        if (matcher == null) return Reply.error(404, "Unknown ad config " + call.rest);
        JsonObject gam = object("name", "GAM", "type", "banner", "enabled", true, "queueEnabler", false, "settings", object("networkId", "0"));
        String platform = matcher.group(2).equals("android") ? "mobileAppAndroid" : "mobileAppIos";
        return Reply.ok(object("name", matcher.group(1), "modules", array(List.of(gam)),
            "placements", object(platform, backend.site().get("adPlacements"))));
    }

    /**
     * The tracking collectors: Ring tracking (POST with the events list), LiveMonitor (b/ page views and
     * events, events/ app events), ProLitteris (<pw|na>/vzm.<publisher>-<articleId>). Each keeps what it
     * accepts for read-back; a request without what its collector needs is refused.
     */
    Reply track(Call call) {
        trackingRequests.add(call.method + " /" + call.prefix + "/" + call.rest + (call.query.isEmpty() ? "" : " " + call.query));
        Matcher matcher;
        if (call.method.equals("POST") && call.rest.isEmpty()) {
            JsonObject payload = call.json();
            if (!payload.has("events") || !payload.get("events").isJsonArray()) return Reply.error(400, "events required");
            objects(payload.getAsJsonArray("events")).forEach(event -> {
                JsonObject item = event.deepCopy();
                item.addProperty("trackingIdentifier", str(payload, "trackingIdentifier"));
                accept("ring", item);
            });
            return Reply.empty(204);
        }
        if (call.method.equals("GET") && (call.rest.equals("b/") || call.rest.equals("events/"))) {
            List<String> required = call.rest.equals("b/") ? List.of("p", "sid") : List.of("appevent", "tracker");
            if (!call.query.keySet().containsAll(required)) return Reply.error(400, "Required: " + required);
            JsonObject item = object("endpoint", call.rest);
            call.query.forEach(item::addProperty);
            accept("livemonitor", item);
            return Reply.empty(204);
        }
        if (call.method.equals("GET") && (matcher = match("(pw|na)/vzm\\.(\\d+)-(.+)", call.rest)) != null) {
            accept("prolitteris", object("access", matcher.group(1), "publisher", matcher.group(2), "articleId", matcher.group(3),
                "referer", call.header("Referer")));
            return pixel();
        }
        return Reply.error(404, "Unknown tracking path " + call.rest);
    }

    /**
     * The APG location-keywords service: initialize answers the stored configuration and the keywords of
     * the app instance's last position; session and GPS events are kept (the last GPS position per app
     * instance); keywords/ answers the keywords of the regions that hold the instance's last position.
     */
    Reply apg(Call call) {
        JsonObject apg = backend.site().getAsJsonObject("apg");
        if (call.method.equals("GET") && call.rest.equals("keywords/")) {
            String instance = call.query.get("app_instance_id");
            if (instance == null) return Reply.error(400, "app_instance_id required");
            accept("apg-keywords", object("app_instance_id", instance, "app_language_code", call.query.get("app_language_code")));
            return Reply.ok(object("keywords", keywords(apg, apgLocations.get(instance))));
        }
        if (!call.method.equals("POST")) return Reply.error(405, call.method);
        JsonObject information = call.json();
        String instance = information.has("app") ? str(information.getAsJsonObject("app"), "app_instance_id") : null;
        if (instance == null) return Reply.error(400, "app.app_instance_id required");
        switch (call.rest) {
            case "initialize/":
                accept("apg-initialize", information);
                return Reply.ok(object("keywords", keywords(apg, apgLocations.get(instance)), "configuration", apg.get("configuration")));
            case "session/":
                accept("apg-session", information);
                return Reply.empty(204);
            case "event/gps/":
                JsonObject position = information.has("payload") && information.get("payload").isJsonObject() ? information.getAsJsonObject("payload") : null;
                if (position == null || !position.has("latitude") || !position.has("longitude")) return Reply.error(400, "payload latitude and longitude required");
                accept("apg-gps", information);
                apgLocations.put(instance, position);
                return Reply.empty(204);
            default:
                return Reply.error(404, "Unknown APG path " + call.rest);
        }
    }

    /** The keywords of the data set's regions within whose radius the position lies (none without a position). */
    private static JsonArray keywords(JsonObject apg, JsonObject position) {
        JsonArray keywords = new JsonArray();
        if (position == null) return keywords;
        double latitude = position.get("latitude").getAsDouble();
        double longitude = position.get("longitude").getAsDouble();
        objects(apg.getAsJsonArray("regions")).stream().filter(region -> {
            double north = Math.toRadians(region.get("latitude").getAsDouble() - latitude);
            double east = Math.toRadians(region.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
            return 6371 * Math.hypot(north, east) <= region.get("radiusKm").getAsDouble();
        }).forEach(region -> region.getAsJsonArray("keywords").forEach(keywords::add));
        return keywords;
    }

    /** A/B-test features of the client key the path names, from the data set's feature definitions; other keys 404. */
    Reply features(Call call) {
        Matcher matcher = match("api/features/([^/]+)", call.rest);
        if (matcher == null) return Reply.error(404, "Unknown features path " + call.rest);
        if (!matcher.group(1).equals(str(backend.site(), "abTestClientKey"))) return Reply.error(404, "Unknown client key " + matcher.group(1));
        return Reply.ok(object("status", 200, "features", backend.site().get("abTestFeatures")));
    }

    /** Reader report: the form POST answers one upload URL per "files" name; each PUT to such a URL (and no other) is counted. */
    Reply upload(Call call) {
        if (call.method.equals("POST") && call.rest.equals("upload")) {
            Map<String, String> form = BackendServer.parseForm(new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
            if (!form.containsKey("uuid")) return Reply.error(400, "uuid required");
            String reportId = String.valueOf(IDS.incrementAndGet());
            JsonObject report = new JsonObject();
            form.forEach(report::addProperty);
            report.addProperty("reportId", reportId);
            readerReports.add(report);
            JsonObject urls = new JsonObject();
            if (form.containsKey("files")) {
                for (String name : form.get("files").split("\n")) {
                    uploadSlots.add("media/" + reportId + "/" + name);
                    urls.addProperty(name, call.origin() + "/upload/media/" + reportId + "/" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            return Reply.ok(urls);
        }
        if (call.method.equals("PUT") && call.rest.startsWith("media/")) {
            if (!uploadSlots.contains(call.rest)) return Reply.error(404, "No upload URL " + call.rest);
            if (call.body.length == 0) return Reply.error(400, "Empty upload");
            uploadedBytes.put(call.rest, call.body.length);
            return Reply.empty(200);
        }
        return Reply.error(404, "Unknown upload path " + call.rest);
    }

    /** An image the data set names (article, body, topic and video images, by path): a one-pixel PNG; other paths 404. */
    Reply image(Call call) {
        String quoted = new JsonPrimitive("/" + call.rest).toString();
        boolean named = backend.articles().toString().contains(quoted) || backend.entities().toString().contains(quoted)
            || backend.videoData().toString().contains(quoted);
        return named ? pixel() : Reply.error(404, "No image /" + call.rest);
    }

    private static Reply pixel() {
        return new Reply(200, "image/png", BackendServer.PIXEL_PNG, new LinkedHashMap<>());
    }
}
