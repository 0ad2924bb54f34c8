"""Stand-in for the app's news server, which can't be had here. It serves the articles and comments
of a data file, keeps comments posted to it (in memory, until it stops) and serves the article
images, solid-colour PNG files in stubs/images.

Usage: python3 stubs/news_server.py [port] [data file]   (defaults: 8080, stubs/news.json)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "news.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def reply(self, body, content_type="application/json"):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def reply_json(self, value):
        self.reply(json.dumps(value, ensure_ascii=False).encode("utf-8"))

    def do_GET(self):
        image = os.path.join(HERE, "images", os.path.basename(self.path))
        if self.path == "/api/article/all":
            self.reply_json({"success": True, "data": DATA["articles"], "comments": DATA["comments"]})
        elif self.path == "/api/article/all-without-image":
            articles = [{k: v for k, v in a.items() if k != "image"} for a in DATA["articles"]]
            self.reply_json({"success": True, "data": articles, "comments": DATA["comments"]})
        elif self.path.startswith("/images/") and os.path.isfile(image):
            with open(image, "rb") as png:
                self.reply(png.read(), "image/png")
        else:
            self.send_error(404)

    def do_POST(self):
        if self.path != "/api/comment/save":
            return self.send_error(404)
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            body = None
        saved = (isinstance(body, dict) and bool(body.get("name")) and bool(body.get("comment"))
                 and body.get("article_id") in [a["id"] for a in DATA["articles"]])
        if saved:
            DATA["comments"].append({"id": str(len(DATA["comments"]) + 1), "name": body["name"],
                                     "comment": body["comment"], "article_id": body["article_id"]})
        self.reply_json({"success": saved})


if __name__ == "__main__":
    print(f"news server on http://127.0.0.1:{PORT}/")
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
